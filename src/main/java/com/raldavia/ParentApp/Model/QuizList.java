/*
 * Gson-mapped description of one online exam offered to a student: IDs for exam, subject,
 * standard, division and school, timing and validity strings, marking rules, attendance and
 * status, and many lookup fields kept as untyped Object values. Each annotated field takes its
 * value from the JSON key in its @SerializedName, so Java field names can be renamed freely but
 * the key strings cannot without breaking parsing. Boxed fields are null when their key is
 * missing, while the primitive attend and flag default to false.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the runtime values held in the Object and
 * List<Object> fields are themselves serializable.
 */
public class QuizList implements Serializable {

    @SerializedName("ExamDetailID")
    @Expose
    private Integer examDetailID;
    boolean flag;
    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Reads the same isExamTimeBound field as getIsExamTimeBound, so the two accessor pairs can't
     * drift apart; returns null when IsExamTimeBound was absent, and unboxing that in a condition
     * throws NullPointerException.
     */
    public Boolean getExamTimeBound() {
        return isExamTimeBound;
    }

    public void setExamTimeBound(Boolean examTimeBound) {
        isExamTimeBound = examTimeBound;
    }

    /**
     * Second accessor pair for isAllowedNegativeMarking, sharing the one field with
     * getIsAllowedNegativeMarking and setIsAllowedNegativeMarking.
     */
    public Boolean getAllowedNegativeMarking() {
        return isAllowedNegativeMarking;
    }

    public void setAllowedNegativeMarking(Boolean allowedNegativeMarking) {
        isAllowedNegativeMarking = allowedNegativeMarking;
    }

    /**
     * Primitive, so a missing Attended key or a JSON null leaves it false rather than null; a
     * reader can't tell not attended from not reported.
     */
    @SerializedName("Attended")
    @Expose
    private boolean attend;

    public boolean isAttend() {
        return attend;
    }

    public void setAttend(boolean attend) {
        this.attend = attend;
    }

    public Integer getExamDetailID() {
        return examDetailID;
    }

    public void setExamDetailID(Integer examDetailID) {
        this.examDetailID = examDetailID;
    }

    @SerializedName("ExamID")
    @Expose
    private Integer examID;

    public Integer getExamID() {
        return examID;
    }

    public void setExamID(Integer examID) {
        this.examID = examID;
    }

    /**
     * Kept as a String, unlike the Boolean IsExamTimeBound, so the text sent is stored as is with
     * no conversion to a flag.
     */
    @SerializedName("QuestionTimeBound")
    @Expose
    private String questionTimeBound;

    @SerializedName("SubjectID")
    @Expose
    private Integer subjectID;

    public String getQuestionTimeBound() {
        return questionTimeBound;
    }

    public void setQuestionTimeBound(String questionTimeBound) {
        this.questionTimeBound = questionTimeBound;
    }

    public Integer getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(Integer subjectID) {
        this.subjectID = subjectID;
    }

    @SerializedName("ExamName")
    @Expose
    private String examName;

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }
    /**
     * Numeric status code with no mapping to a name here; null when ExamStatus is absent.
     */
    @SerializedName("ExamStatus")
    @Expose
    private Integer examStatus;

    public Integer getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(Integer examStatus) {
        this.examStatus = examStatus;
    }

    @SerializedName("StandardID")
    @Expose
    private Integer standardID;
    /**
     * A String, unlike the other Integer IDs, so a JSON number here is stored as its text, such as
     * 3 becoming "3".
     */
    @SerializedName("DivisionID")
    @Expose
    private String divisionID;
    @SerializedName("IsExamTimeBound")
    @Expose
    private Boolean isExamTimeBound;
    /**
     * The key string, spelling included, must match the JSON exactly; a mismatch leaves this null
     * and Gson raises no error for the unmatched key.
     */
    @SerializedName("ExamTimeBoundDurationInMinues")
    @Expose
    private Integer examTimeBoundDurationInMinues;

    public Integer getStandardID() {
        return standardID;
    }

    public void setStandardID(Integer standardID) {
        this.standardID = standardID;
    }

    public String getDivisionID() {
        return divisionID;
    }

    public void setDivisionID(String divisionID) {
        this.divisionID = divisionID;
    }

    /**
     * Same field as getExamTimeBound, returned boxed and possibly null.
     */
    public Boolean getIsExamTimeBound() {
        return isExamTimeBound;
    }

    public void setIsExamTimeBound(Boolean isExamTimeBound) {
        this.isExamTimeBound = isExamTimeBound;
    }

    public Integer getExamTimeBoundDurationInMinues() {
        return examTimeBoundDurationInMinues;
    }

    public void setExamTimeBoundDurationInMinues(Integer examTimeBoundDurationInMinues) {
        this.examTimeBoundDurationInMinues = examTimeBoundDurationInMinues;
    }

    /**
     * TotalNoQuestion and NoOfQuestion are separate keys with separate fields; nothing in this
     * class relates them.
     */
    @SerializedName("TotalNoQuestion")
    @Expose
    private Integer totalNoQuestion;
    /**
     * Marks, percentages and penalties are Double, so fractional values such as 0.25 survive; each
     * is null when its key is absent.
     */
    @SerializedName("MaximumMarks")
    @Expose
    private Double maximumMarks;
    @SerializedName("QuestionSelectionMode")
    @Expose
    private Integer questionSelectionMode;
    @SerializedName("QualifyingPercentage")
    @Expose
    private Double qualifyingPercentage;
    @SerializedName("IsAllowedNegativeMarking")
    @Expose
    private Boolean isAllowedNegativeMarking;
    @SerializedName("NegativeMarkPenality")
    @Expose
    private Double negativeMarkPenality;
    /**
     * Validity dates and the audit dates below stay raw strings; no date parsing or ordering check
     * happens here, so callers must parse them before comparing.
     */
    @SerializedName("ExamValidFrom")
    @Expose
    private String examValidFrom;
    @SerializedName("ExamValidTo")
    @Expose
    private String examValidTo;
    /**
     * Typed Object, so Gson stores whatever JSON value arrives: null stays null, a string becomes
     * String, a number becomes Double, an array a List and an object a Map; check the runtime type
     * before casting, as with every other Object field here.
     */
    @SerializedName("strExamValidFrom")
    @Expose
    private Object strExamValidFrom;
    @SerializedName("strExamValidTo")
    @Expose
    private Object strExamValidTo;
    @SerializedName("ActiveStatus")
    @Expose
    private Integer activeStatus;
    @SerializedName("strActiveStatus")
    @Expose
    private String strActiveStatus;
    /**
     * Audit fields, user IDs included, are kept as strings.
     */
    @SerializedName("CreatedByID")
    @Expose
    private String createdByID;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("strCreateDate")
    @Expose
    private String strCreateDate;
    @SerializedName("ModifiedByID")
    @Expose
    private String modifiedByID;
    @SerializedName("ModifiedDate")
    @Expose
    private String modifiedDate;
    @SerializedName("strModifiedDate")
    @Expose
    private String strModifiedDate;
    /**
     * Guids is typed String while strGuids below is Object, so only this one has a fixed type.
     */
    @SerializedName("Guids")
    @Expose
    private String guids;
    @SerializedName("strGuids")
    @Expose
    private Object strGuids;
    @SerializedName("strDivisionIDList")
    @Expose
    private Object strDivisionIDList;
    @SerializedName("SchoolID")
    @Expose
    private Integer schoolID;
    @SerializedName("StudentCurrentID")
    @Expose
    private Integer studentCurrentID;
    /**
     * Initialised to null and left null when the key is missing; an empty JSON array gives an
     * empty list, and each element arrives as a generic JSON value, not a model class.
     */
    @SerializedName("OnlineExamDetailList")
    @Expose
    private List<Object> onlineExamDetailList = null;
    /**
     * Maps the key SchoolStadardID exactly as spelled, which differs from the SchoolStandardIDName
     * key below; each string must match what the JSON sends.
     */
    @SerializedName("SchoolStadardID")
    @Expose
    private Integer schoolStadardID;
    @SerializedName("SchoolStandardIDName")
    @Expose
    private Object schoolStandardIDName;
    @SerializedName("SchoolStandardIDSelectList")
    @Expose
    private Object schoolStandardIDSelectList;
    @SerializedName("StandardDivisionIDs")
    @Expose
    private List<Object> standardDivisionIDs = null;
    @SerializedName("StandardDivisionName")
    @Expose
    private Object standardDivisionName;
    @SerializedName("StandardDivisionIDSelectList")
    @Expose
    private Object standardDivisionIDSelectList;
    @SerializedName("ExamTypeID")
    @Expose
    private Integer examTypeID;
    @SerializedName("ExamTypeIDSelectList")
    @Expose
    private Object examTypeIDSelectList;
    @SerializedName("ExamStatusIDName")
    @Expose
    private Object examStatusIDName;
    @SerializedName("ExamStatusIDSelectList")
    @Expose
    private Object examStatusIDSelectList;
    @SerializedName("ExamQuestionSelectionModeIDSelectList")
    @Expose
    private Object examQuestionSelectionModeIDSelectList;
    /**
     * Stored independently of MaximumMarks and NoOfQuestion; nothing here checks, for example,
     * that 10 questions at 2.0 marks give 20.0 maximum marks.
     */
    @SerializedName("MarksPerQuestion")
    @Expose
    private Double marksPerQuestion;
    @SerializedName("NoOfQuestion")
    @Expose
    private Integer noOfQuestion;
    @SerializedName("QuestionLevelID")
    @Expose
    private Integer questionLevelID;
    @SerializedName("QuestionLevelIDSelectList")
    @Expose
    private Object questionLevelIDSelectList;
    /**
     * Null when the key is missing; elements are untyped, so a JSON number ID such as 7 arrives as
     * the Double 7.0.
     */
    @SerializedName("QuestionIds")
    @Expose
    private List<Object> questionIds = null;
    @SerializedName("ExamQuestionList")
    @Expose
    private Object examQuestionList;
    /**
     * Start and end times are raw strings, separate from the validity dates above.
     */
    @SerializedName("ExamStartTime")
    @Expose
    private String examStartTime;
    @SerializedName("ExamEndTime")
    @Expose
    private String examEndTime;

    public Integer getTotalNoQuestion() {
        return totalNoQuestion;
    }

    public void setTotalNoQuestion(Integer totalNoQuestion) {
        this.totalNoQuestion = totalNoQuestion;
    }

    public Double getMaximumMarks() {
        return maximumMarks;
    }

    public void setMaximumMarks(Double maximumMarks) {
        this.maximumMarks = maximumMarks;
    }

    public Integer getQuestionSelectionMode() {
        return questionSelectionMode;
    }

    public void setQuestionSelectionMode(Integer questionSelectionMode) {
        this.questionSelectionMode = questionSelectionMode;
    }

    public Double getQualifyingPercentage() {
        return qualifyingPercentage;
    }

    public void setQualifyingPercentage(Double qualifyingPercentage) {
        this.qualifyingPercentage = qualifyingPercentage;
    }

    /**
     * Returns the boxed value, so if (getIsAllowedNegativeMarking()) throws NullPointerException
     * when the key was missing; Boolean.TRUE.equals on the result treats null as false.
     */
    public Boolean getIsAllowedNegativeMarking() {
        return isAllowedNegativeMarking;
    }

    public void setIsAllowedNegativeMarking(Boolean isAllowedNegativeMarking) {
        this.isAllowedNegativeMarking = isAllowedNegativeMarking;
    }

    /**
     * Returns the penalty as stored; this class never applies it to a score.
     */
    public Double getNegativeMarkPenality() {
        return negativeMarkPenality;
    }

    public void setNegativeMarkPenality(Double negativeMarkPenality) {
        this.negativeMarkPenality = negativeMarkPenality;
    }

    public String getExamValidFrom() {
        return examValidFrom;
    }

    public void setExamValidFrom(String examValidFrom) {
        this.examValidFrom = examValidFrom;
    }

    public String getExamValidTo() {
        return examValidTo;
    }

    public void setExamValidTo(String examValidTo) {
        this.examValidTo = examValidTo;
    }

    public Object getStrExamValidFrom() {
        return strExamValidFrom;
    }

    public void setStrExamValidFrom(Object strExamValidFrom) {
        this.strExamValidFrom = strExamValidFrom;
    }

    public Object getStrExamValidTo() {
        return strExamValidTo;
    }

    public void setStrExamValidTo(Object strExamValidTo) {
        this.strExamValidTo = strExamValidTo;
    }

    public Integer getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Integer activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getStrActiveStatus() {
        return strActiveStatus;
    }

    public void setStrActiveStatus(String strActiveStatus) {
        this.strActiveStatus = strActiveStatus;
    }

    public String getCreatedByID() {
        return createdByID;
    }

    public void setCreatedByID(String createdByID) {
        this.createdByID = createdByID;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getStrCreateDate() {
        return strCreateDate;
    }

    public void setStrCreateDate(String strCreateDate) {
        this.strCreateDate = strCreateDate;
    }

    public String getModifiedByID() {
        return modifiedByID;
    }

    public void setModifiedByID(String modifiedByID) {
        this.modifiedByID = modifiedByID;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getStrModifiedDate() {
        return strModifiedDate;
    }

    public void setStrModifiedDate(String strModifiedDate) {
        this.strModifiedDate = strModifiedDate;
    }

    public String getGuids() {
        return guids;
    }

    public void setGuids(String guids) {
        this.guids = guids;
    }

    public Object getStrGuids() {
        return strGuids;
    }

    public void setStrGuids(Object strGuids) {
        this.strGuids = strGuids;
    }

    public Object getStrDivisionIDList() {
        return strDivisionIDList;
    }

    public void setStrDivisionIDList(Object strDivisionIDList) {
        this.strDivisionIDList = strDivisionIDList;
    }

    public Integer getSchoolID() {
        return schoolID;
    }

    public void setSchoolID(Integer schoolID) {
        this.schoolID = schoolID;
    }

    public Integer getStudentCurrentID() {
        return studentCurrentID;
    }

    public void setStudentCurrentID(Integer studentCurrentID) {
        this.studentCurrentID = studentCurrentID;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show in this instance; may
     * be null.
     */
    public List<Object> getOnlineExamDetailList() {
        return onlineExamDetailList;
    }

    public void setOnlineExamDetailList(List<Object> onlineExamDetailList) {
        this.onlineExamDetailList = onlineExamDetailList;
    }

    public Integer getSchoolStadardID() {
        return schoolStadardID;
    }

    public void setSchoolStadardID(Integer schoolStadardID) {
        this.schoolStadardID = schoolStadardID;
    }

    public Object getSchoolStandardIDName() {
        return schoolStandardIDName;
    }

    public void setSchoolStandardIDName(Object schoolStandardIDName) {
        this.schoolStandardIDName = schoolStandardIDName;
    }

    public Object getSchoolStandardIDSelectList() {
        return schoolStandardIDSelectList;
    }

    public void setSchoolStandardIDSelectList(Object schoolStandardIDSelectList) {
        this.schoolStandardIDSelectList = schoolStandardIDSelectList;
    }

    public List<Object> getStandardDivisionIDs() {
        return standardDivisionIDs;
    }

    public void setStandardDivisionIDs(List<Object> standardDivisionIDs) {
        this.standardDivisionIDs = standardDivisionIDs;
    }

    public Object getStandardDivisionName() {
        return standardDivisionName;
    }

    public void setStandardDivisionName(Object standardDivisionName) {
        this.standardDivisionName = standardDivisionName;
    }

    public Object getStandardDivisionIDSelectList() {
        return standardDivisionIDSelectList;
    }

    public void setStandardDivisionIDSelectList(Object standardDivisionIDSelectList) {
        this.standardDivisionIDSelectList = standardDivisionIDSelectList;
    }

    public Integer getExamTypeID() {
        return examTypeID;
    }

    public void setExamTypeID(Integer examTypeID) {
        this.examTypeID = examTypeID;
    }

    public Object getExamTypeIDSelectList() {
        return examTypeIDSelectList;
    }

    public void setExamTypeIDSelectList(Object examTypeIDSelectList) {
        this.examTypeIDSelectList = examTypeIDSelectList;
    }

    public Object getExamStatusIDName() {
        return examStatusIDName;
    }

    public void setExamStatusIDName(Object examStatusIDName) {
        this.examStatusIDName = examStatusIDName;
    }

    public Object getExamStatusIDSelectList() {
        return examStatusIDSelectList;
    }

    public void setExamStatusIDSelectList(Object examStatusIDSelectList) {
        this.examStatusIDSelectList = examStatusIDSelectList;
    }

    public Object getExamQuestionSelectionModeIDSelectList() {
        return examQuestionSelectionModeIDSelectList;
    }

    public void setExamQuestionSelectionModeIDSelectList(Object examQuestionSelectionModeIDSelectList) {
        this.examQuestionSelectionModeIDSelectList = examQuestionSelectionModeIDSelectList;
    }

    public Double getMarksPerQuestion() {
        return marksPerQuestion;
    }

    public void setMarksPerQuestion(Double marksPerQuestion) {
        this.marksPerQuestion = marksPerQuestion;
    }

    public Integer getNoOfQuestion() {
        return noOfQuestion;
    }

    public void setNoOfQuestion(Integer noOfQuestion) {
        this.noOfQuestion = noOfQuestion;
    }

    public Integer getQuestionLevelID() {
        return questionLevelID;
    }

    public void setQuestionLevelID(Integer questionLevelID) {
        this.questionLevelID = questionLevelID;
    }

    public Object getQuestionLevelIDSelectList() {
        return questionLevelIDSelectList;
    }

    public void setQuestionLevelIDSelectList(Object questionLevelIDSelectList) {
        this.questionLevelIDSelectList = questionLevelIDSelectList;
    }

    /**
     * Returns the live list or null, as with the other list getters.
     */
    public List<Object> getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(List<Object> questionIds) {
        this.questionIds = questionIds;
    }

    public Object getExamQuestionList() {
        return examQuestionList;
    }

    public void setExamQuestionList(Object examQuestionList) {
        this.examQuestionList = examQuestionList;
    }

    public String getExamStartTime() {
        return examStartTime;
    }

    public void setExamStartTime(String examStartTime) {
        this.examStartTime = examStartTime;
    }

    public String getExamEndTime() {
        return examEndTime;
    }

    public void setExamEndTime(String examEndTime) {
        this.examEndTime = examEndTime;
    }

}
