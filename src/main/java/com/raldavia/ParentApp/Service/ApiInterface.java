/*
 * Declares each call as a Retrofit method that returns a Call, and a Call sends nothing until the
 * caller runs execute or enqueue. ApiClient's Retrofit creates the implementation of this
 * interface, and Gson maps each answer into the Model class named in the return type. An HTTP
 * error leaves the body null and puts the server's text in errorBody. Several paths have two
 * overloads, one of which also sends IsSuggested and SchoolStandardID; which overload a caller
 * picks changes only the query string.
 */
package com.raldavia.ParentApp.Service;

import com.raldavia.ParentApp.Model.ApiKey;
import com.raldavia.ParentApp.Model.ChapterList;
import com.raldavia.ParentApp.Model.ClassList;
import com.raldavia.ParentApp.Model.DetailList;
import com.raldavia.ParentApp.Model.Example;
import com.raldavia.ParentApp.Model.Logout;
import com.raldavia.ParentApp.Model.Message;
import com.raldavia.ParentApp.Model.OutstandingFees;
import com.raldavia.ParentApp.Model.QuestionList;
import com.raldavia.ParentApp.Model.Quiz;
import com.raldavia.ParentApp.Model.StandardSelection;
import com.raldavia.ParentApp.Model.SubjectList;
import com.raldavia.ParentApp.Model.SubmitHomework;
import com.raldavia.ParentApp.Model.SubmitLectureFeedback;
import com.raldavia.ParentApp.Model.Subscription;
import com.raldavia.ParentApp.Model.Validation;
import com.raldavia.ParentApp.Model.VehicleDetail;
import com.raldavia.ParentApp.Model.ZoomData;
import com.raldavia.ParentApp.Model.ZoomList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit calls of the school web API (paths relative to ApiClient.BASE_URL). Reads are GETs with
 * query parameters; writes are form POSTs, where a JSON text built by the caller travels in one
 * field.
 */
public interface ApiInterface {

    /**
     * A form POST: FormUrlEncoded needs at least one Field. appStatus is sent as decimal text, so
     * 0 becomes AppStatus=0 in the body.
     */
    @FormUrlEncoded
    @POST("api/LogoutStatus")
    Call<Logout> logoutStatus(@Field("PlayerId") String playerId, @Field("AppStatus") int appStatus);

    /**
     * Retrofit URL-encodes query values. A null schoolId drops the SchoolID parameter entirely
     * instead of sending it empty.
     */
    @GET("api/ApiKey")
    Call<ApiKey> getApiKey(@Query("SchoolID") String schoolId);

    /**
     * paymentResponse is the payment gateway's answer as JSON text.
     */
    @FormUrlEncoded
    @POST("api/AddSubscription")
    Call<Subscription> addSubscription(@Field("PaymentResponse") String paymentResponse);

    /**
     * The three-parameter form. The int parameters always appear in the query, so an id of 0 is
     * sent as 0, not left out.
     */
    @GET("api/ChapterList")
    Call<ChapterList> getChapterList(@Query("SubjectID") int subjectId, @Query("StudentCurrentID") int studentId,
                                     @Query("MaterialTypeID") int typeId);

    /**
     * The same path with two more parameters. The boolean goes out as text, for example
     * SubjectID=3&StudentCurrentID=7&MaterialTypeID=1&IsSuggested=true&SchoolStandardID=5.
     */
    @GET("api/ChapterList")
    Call<ChapterList> getChapterList(@Query("SubjectID") int subjectId, @Query("StudentCurrentID") int studentId,
                                     @Query("MaterialTypeID") int typeId, @Query("IsSuggested") boolean suggested,
                                     @Query("SchoolStandardID") int standardId);

    /**
     * The materials of one upload: uploadId picks the upload and typeId the material type.
     */
    @GET("api/DetailList")
    Call<DetailList> getDetailList(@Query("LmsUploadID") int uploadId, @Query("StudentCurrentID") int studentId,
                                   @Query("MaterialTypeID") int typeId);

    /**
     * The variant of the same endpoint that also sends IsSuggested and SchoolStandardID. It
     * differs only in those two query parameters.
     */
    @GET("api/DetailList")
    Call<DetailList> getDetailList(@Query("LmsUploadID") int uploadId, @Query("StudentCurrentID") int studentId,
                                   @Query("MaterialTypeID") int typeId, @Query("IsSuggested") boolean suggested,
                                   @Query("SchoolStandardID") int standardId);

    /**
     * The student id goes out as text. If it is null, the request carries no StudentCurrentID at
     * all.
     */
    @GET("api/ClassList")
    Call<ClassList> getClassList(@Query("StudentCurrentID") String studentId);

    /**
     * Classwork answers share the homework shape, Example. loginType is the only primitive here,
     * so it is always sent, while a null String parameter is dropped from the query.
     */
    @GET("api/Classwork")
    Call<Example> getClasswork(@Query("StudentCurrentID") String studentId, @Query("SchoolSessionID") String sessionId,
                               @Query("Date") String date, @Query("ClassID") String classId,
                               @Query("LoginType") int loginType);

    /**
     * Homework of one day and one subject. The date passes through as text, so its format is
     * whatever the caller builds.
     */
    @GET("api/StudentHomeworkDetail")
    Call<Example> getHomework(@Query("StudentCurrentID") String studentId, @Query("SchoolSessionID") String sessionId,
                              @Query("Date") String date, @Query("SubjectID") String subjectId);

    /**
     * The ids are boxed: any that is null is left out of the query, so the server gets fewer
     * parameters, not a zero.
     */
    @GET("api/StudentHomeworkDetail/TodayHomework")
    Call<Example> getTodayHomework(@Query("StudentCurrentID") Integer studentId, @Query("SchoolSessionID") Integer sessionId,
                                   @Query("Date") String date, @Query("SchoolID") Integer schoolId,
                                   @Query("SchoolStandardID") Integer standardId,
                                   @Query("StandardDivisionID") Integer divisionId);

    /**
     * Takes one parameter, the student's current id, as text. The rows come back in
     * OutstandingFees.
     */
    @GET("api/StudentPreviousOutStandingFees")
    Call<OutstandingFees> getOutstandingfees(@Query("StudentCurrentID") String studentId);

    /**
     * Sends only the student id. Attended and unattended quizzes come back in the same list.
     */
    @GET("api/QuizList")
    Call<Quiz> quizList(@Query("StudentCurrentID") String studentId);

    /**
     * examId is boxed, so a null one is left out of the query. The answer uses QuestionList, as
     * getResultData's does.
     */
    @GET("api/QuestionList")
    Call<QuestionList> questionList(@Query("ExamID") Integer examId, @Query("StudentCurrentID") String studentId);

    /**
     * studentData is the finished attempt as JSON text (oqrid, studentCurrentId, examId,
     * attended, ExamStatus, PlayerID and details, one per question).
     */
    @FormUrlEncoded
    @POST("api/AddUserExam")
    Call<Message> addUserExam(@Field("StudentData") String studentData);

    /**
     * Same answer type as questionList, with the parameters declared in the other order. Each
     * value is sent under its own query name.
     */
    @GET("api/ResultData")
    Call<QuestionList> getResultData(@Query("StudentCurrentID") String studentId, @Query("ExamID") Integer examId);

    /**
     * A form POST of five fields. A null String or Integer field is left out of the body, while
     * oqrId is a primitive int and is always sent.
     */
    @FormUrlEncoded
    @POST("api/StartValidation")
    Call<Validation> startValidation(@Field("StudentCurrentID") String studentId, @Field("ExamID") Integer examId,
                                     @Field("ExamStatus") String examStatus, @Field("PlayerId") String playerId,
                                     @Field("OQRID") int oqrId);

    /**
     * The two-parameter form. Both ints are always sent, even when 0.
     */
    @GET("api/SubjectList")
    Call<SubjectList> getSubjectList(@Query("StudentCurrentID") int studentId, @Query("MaterialTypeID") int typeId);

    /**
     * Adds IsSuggested as true or false and the standard id. Otherwise it is the same request as
     * the shorter overload.
     */
    @GET("api/SubjectList")
    Call<SubjectList> getSubjectList(@Query("StudentCurrentID") int studentId, @Query("MaterialTypeID") int typeId,
                                     @Query("IsSuggested") boolean suggested, @Query("SchoolStandardID") int standardId);

    /**
     * userHomework is a JSON array text holding the student's id and the attachments, each file
     * as an encoded string.
     */
    @FormUrlEncoded
    @POST("api/StudentHomeworkDetail/AddMultipleUserHomework")
    Call<SubmitHomework> addMultipleUserHomework(@Field("UserHomework") String userHomework);

    /**
     * Takes no parameters, so the request is just the bare path.
     */
    @GET("api/StandardList")
    Call<StandardSelection> getStandardList();

    /**
     * Returns the meetings in ZoomList. A null student id drops the parameter.
     */
    @GET("api/ZoomList")
    Call<ZoomList> getZoomList(@Query("StudentCurrentID") String studentId);

    /**
     * Keyed by school, not by student. The answer's data arrives as a single boolean.
     */
    @GET("api/ZoomEnable")
    Call<ZoomData> getZoomEnable(@Query("SchoolID") String schoolId);

    /**
     * The answer's data stays a raw JsonObject, so callers read the vehicle's keys by name.
     */
    @GET("api/VehicleDetail")
    Call<VehicleDetail> getVehicleDetail(@Query("StudentCurrentID") String studentId);

    /**
     * lectureFeedback is a JSON array text of one rating (StudentCurrentID, Rdate, SubjectId,
     * StaffId, Rating, ActiveStatus, ...).
     */
    @FormUrlEncoded
    @POST("api/SaveLectureFeedback")
    Call<SubmitLectureFeedback> saveLectureFeedback(@Field("LectureFeedback") String lectureFeedback);
}
