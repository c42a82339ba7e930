// Stand-in for the school web API (not served): the seed data and the answers computed from it.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import schoolserver.SchoolServer.Raw;
import schoolserver.SchoolServer.Req;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The school's records, loaded from seed.json, and one method per endpoint. Every answer is
 * computed from the records by the request's parameters; what the app posts is added to the
 * records (in memory) and shows in later answers.
 *
 * Answer shapes follow the app's readers: the Volley screens read {"status":"1","data":...}
 * with org.json; the Retrofit calls (logout status, today's/day's homework, previous-session fees,
 * homework submission) read {"status":1,"message":...,"data":...} through Gson models.
 */
final class SchoolData {

    static final Locale EN = Locale.ENGLISH;
    static final DateTimeFormatter DMY_SLASH = DateTimeFormatter.ofPattern("dd/MM/yyyy", EN);
    static final DateTimeFormatter D_MMM_Y = DateTimeFormatter.ofPattern("dd MMM yyyy", EN);
    static final DateTimeFormatter D_MMM_Y_DASH = DateTimeFormatter.ofPattern("dd-MMM-yyyy", EN);
    static final DateTimeFormatter MONTH_YEAR = DateTimeFormatter.ofPattern("MMMM yyyy", EN);
    static final DateTimeFormatter ISO_DT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", EN);
    static final DateTimeFormatter NOTICE_DT = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm", EN);
    static final DateTimeFormatter EXAM_DT = DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a", EN);
    static final DateTimeFormatter TIME_12 = DateTimeFormatter.ofPattern("hh:mm a", EN);

    /** A student's place in one session: the StudentCurrentID the app passes around. */
    static final class Enr {
        JsonObject student;
        JsonObject enrolment;
        JsonObject cls;
        JsonObject session;

        String id() {
            return str(enrolment, "StudentCurrentID");
        }
    }

    private final JsonObject seed;
    private final JsonObject school;
    private final LocalDate today = LocalDate.now();
    private final Map<String, Enr> byCurrentId = new HashMap<>();
    private final Set<String> seedFiles = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    SchoolData(Path seedFile) throws IOException {
        JsonElement tree = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
        seed = resolve(tree).getAsJsonObject();
        school = seed.getAsJsonObject("school");
        for (JsonElement s : arr(seed, "students")) {
            for (JsonElement en : arr(s.getAsJsonObject(), "enrolments")) {
                Enr e = new Enr();
                e.student = s.getAsJsonObject();
                e.enrolment = en.getAsJsonObject();
                e.cls = find(arr(seed, "classes"), "StandardDivisionID", str(e.enrolment, "StandardDivisionID"));
                e.session = find(arr(seed, "sessions"), "SchoolSessionID", str(e.cls, "SchoolSessionID"));
                byCurrentId.put(e.id(), e);
            }
        }
        collectFiles(seed);
        System.out.println("SchoolServer: seed " + seedFile + " loaded for " + today + ": " + byCurrentId.size()
                + " enrolments, " + seedFiles.size() + " files");
    }

    // ------------------------------------------------------------------ the start and the sign-in

    /** POST MobileNo, HashKey: makes an OTP for a number that has students; the "SMS" is printed. */
    Object mobileNoVerification(Req r) {
        String mobile = digits(r.p("MobileNo"));
        if (currentEnrolmentsOf(mobile).isEmpty()) {
            return fail("Mobile Number not Found");
        }
        String otp = String.format("%04d", random.nextInt(10000));
        System.out.println("SchoolServer: SMS to " + r.p("MobileNo") + ": <#> " + otp + " " + r.p("HashKey"));
        return ok(obj("MobileNo", r.p("MobileNo"), "OTP", otp));
    }

    /** POST MobileNo: the students of this number in the current session. */
    Object mobileNoVerificationOtpVerify(Req r) {
        List<Enr> list = currentEnrolmentsOf(digits(r.p("MobileNo")));
        if (list.isEmpty()) {
            return fail("No student found for this mobile number");
        }
        JsonArray data = new JsonArray();
        for (Enr e : list) {
            JsonObject o = studentHeader(e);
            o.addProperty("GRNo", str(e.student, "GRNo"));
            o.addProperty("RollNo", str(e.enrolment, "RollNo"));
            o.addProperty("DiseNo", str(e.student, "DiseNo"));
            o.addProperty("AdmissionID", str(e.student, "AdmissionID"));
            o.addProperty("FatherName", str(e.student, "FatherName"));
            o.addProperty("CurAddressMobileNo", str(e.student, "CurAddressMobileNo"));
            data.add(o);
        }
        return ok(data);
    }

    /** POST MobileNo, PlayerId, MultipleStudentIDs ("id1, id2"): links the device to the students. */
    Object registerStudents(Req r) {
        String mobile = digits(r.p("MobileNo"));
        List<Enr> mine = currentEnrolmentsOf(mobile);
        JsonArray ids = new JsonArray();
        for (String id : r.p("MultipleStudentIDs").split(",")) {
            Enr e = byCurrentId.get(id.trim());
            if (e == null || !mine.contains(e)) {
                return obj("status", "0", "message", "Student " + id.trim() + " is not linked to this mobile number", "data", "Failed");
            }
            ids.add(e.id());
        }
        if (ids.size() == 0) {
            return obj("status", "0", "message", "No student selected", "data", "Failed");
        }
        JsonObject device = devices.computeIfAbsent(r.p("PlayerId"), k -> new JsonObject());
        device.addProperty("PlayerId", r.p("PlayerId"));
        device.addProperty("MobileNo", r.p("MobileNo"));
        device.add("StudentCurrentIDs", ids);
        device.addProperty("RegisteredOn", LocalDateTime.now().format(ISO_DT));
        return obj("status", "1", "message", ids.size() + " student(s) registered", "data", "Success");
    }

    /** Retrofit logoutStatus(PlayerId, AppStatus): records the app status of the device. */
    Object logoutStatus(Req r) {
        JsonObject device = devices.computeIfAbsent(r.p("PlayerId"), k -> new JsonObject());
        device.addProperty("PlayerId", r.p("PlayerId"));
        device.addProperty("AppStatus", toInt(r.p("AppStatus"), 0));
        device.addProperty("StatusOn", LocalDateTime.now().format(ISO_DT));
        return okR(JsonNull.INSTANCE, "Status updated");
    }

    /** GET StudentCurrentID: the student's place in the current session, or status 0 if none. */
    Object currentSessionStatus(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        if (e == null) {
            return fail("Student not found");
        }
        Enr now = currentEnrolment(e.student);
        if (now == null) {
            return fail("Student is not in the current session");
        }
        JsonObject o = studentHeader(now);
        o.addProperty("SchoolStandardID", num(now.cls, "SchoolStandardID"));
        o.addProperty("StandardDivisionID", num(now.cls, "StandardDivisionID"));
        o.addProperty("RollNo", str(now.enrolment, "RollNo"));
        return ok(o);
    }

    /** GET SchoolSessionID: start and end as "dd/MM/yyyy 00:00:00". */
    Object sessionDetail(Req r) {
        JsonObject s = find(arr(seed, "sessions"), "SchoolSessionID", r.p("SchoolSessionID"));
        if (s == null) {
            return fail("No session Found");
        }
        return ok(obj("SchoolSessionID", num(s, "SchoolSessionID"), "SessionName", str(s, "SessionName"),
                "StartDate", date(s, "StartDate").format(DMY_SLASH) + " 00:00:00",
                "EndDate", date(s, "EndDate").format(DMY_SLASH) + " 00:00:00"));
    }

    /** GET SchoolID: the school's menu tiles (the app keeps those with IsVisible "1" and Android true). */
    Object menus(Req r) {
        if (!schoolMatches(r.p("SchoolID"))) {
            return fail("You do not have any rights!");
        }
        return ok(arr(school, "menus").deepCopy());
    }

    /** GET StudentCurrentID, Date (yyyy-MM-dd): intIsAttendance 1 present, 0 absent, -1 not taken/no school. */
    Object todayAttendance(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        LocalDate d = parseDate(r.p("Date"));
        if (e == null || d == null || !inSession(e.session, d)) {
            return fail("No Attendance Filled");
        }
        return ok(obj("StudentCurrentID", num(e.enrolment, "StudentCurrentID"), "Date", d.format(DMY_SLASH),
                "intIsAttendance", attendance(e, d)));
    }

    /** GET TodayDate (yyyy-MM-dd), StudentCurrentID: the notices of that day for the student. */
    Object todayNotification(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        LocalDate d = parseDate(r.p("TodayDate"));
        if (e == null || d == null) {
            return fail("No Notification Found");
        }
        JsonArray data = new JsonArray();
        for (JsonObject n : noticesOf(e)) {
            if (dateTime(n, "Date").toLocalDate().equals(d)) {
                data.add(obj("NotificationDetail", str(n, "NotificationDetail"), "AttachmentFile", str(n, "AttachmentFile")));
            }
        }
        return data.size() == 0 ? fail("No Notification Found") : ok(data);
    }

    /** Retrofit getTodayHomework: StudentCurrentID, Date (the class is the student's, as in every other answer). */
    Object todayHomework(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        LocalDate d = parseDate(r.p("Date"));
        if (e == null || d == null) {
            return failR("No Homework Found");
        }
        JsonArray data = new JsonArray();
        for (JsonObject hw : homeworkOf(str(e.cls, "StandardDivisionID"), d, null)) {
            data.add(homeworkDatum(e, hw));
        }
        return data.size() == 0 ? failR("No Homework Found") : okR(data, "Success");
    }

    /** POST AppID, MobileOS: the published app version. */
    Object mobileUpdate(Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement el : arr(seed, "appUpdates")) {
            JsonObject u = el.getAsJsonObject();
            if (str(u, "AppID").equals(r.p("AppID")) && str(u, "MobileOS").equals(r.p("MobileOS"))) {
                data.add(u.deepCopy());
            }
        }
        return data.size() == 0 ? fail("No update data") : ok(data);
    }

    // ------------------------------------------------------------------ attendance

    /** GET StudentCurrentID, SchoolSessionID, MonthNumber, Years: day numbers by kind. */
    Object attendanceMonth(Req r) {
        Enr e = enrolmentInSession(r);
        int month = toInt(r.p("MonthNumber"), 0);
        int year = toInt(r.p("Years"), 0);
        if (e == null || month < 1 || month > 12) {
            return fail("No Attendance Available");
        }
        YearMonth ym = YearMonth.of(year, month);
        List<String> absent = new ArrayList<>(), holidays = new ArrayList<>(), weekends = new ArrayList<>(),
                notTaken = new ArrayList<>(), present = new ArrayList<>();
        boolean any = false;
        for (int day = 1; day <= ym.lengthOfMonth(); day++) {
            LocalDate d = ym.atDay(day);
            if (!inSession(e.session, d)) continue;
            any = true;
            String n = String.valueOf(day);
            if (isWeekend(d)) {
                weekends.add(n);
            } else if (holidayOn(d) != null) {
                holidays.add(n);
            } else if (d.isAfter(today)) {
                notTaken.add(n); // the school days still to come: attendance not taken yet
            } else {
                int a = attendance(e, d);
                (a == 1 ? present : a == 0 ? absent : notTaken).add(n);
            }
        }
        if (!any) {
            return fail("No Attendance Available");
        }
        return ok(obj("AbsentDays", String.join(",", absent), "Holidays", String.join(",", holidays),
                "WeekEnds", String.join(",", weekends), "NottakenDays", String.join(",", notTaken),
                "PresentDays", String.join(",", present)));
    }

    /** GET StudentCurrentID, SchoolSessionID: absent days per month of the session so far. */
    Object attendanceYear(Req r) {
        Enr e = enrolmentInSession(r);
        if (e == null) {
            return fail("No Attendance Data Available");
        }
        JsonArray data = new JsonArray();
        LocalDate last = min(today, date(e.session, "EndDate"));
        for (YearMonth ym = YearMonth.from(date(e.session, "StartDate")); !ym.isAfter(YearMonth.from(last)); ym = ym.plusMonths(1)) {
            List<String> days = new ArrayList<>();
            for (int day = 1; day <= ym.lengthOfMonth(); day++) {
                LocalDate d = ym.atDay(day);
                if (inSession(e.session, d) && attendance(e, d) == 0) {
                    days.add(String.valueOf(day));
                }
            }
            data.add(obj("MonthNames", ym.atDay(1).format(MONTH_YEAR), "Dates", String.join(", ", days),
                    "TotalDays", String.valueOf(days.size())));
        }
        return data.size() == 0 ? fail("No Attendance Data Available") : ok(data);
    }

    /** GET StudentCurrentID, SchoolSessionID, All: day counts of the session up to today. */
    Object workingDays(Req r) {
        Enr e = enrolmentInSession(r);
        if (e == null) {
            return fail("Some Problem in Attendance Total");
        }
        int present = 0, absent = 0, notTaken = 0, holidays = 0, weekends = 0;
        LocalDate last = min(today, date(e.session, "EndDate"));
        for (LocalDate d = date(e.session, "StartDate"); !d.isAfter(last); d = d.plusDays(1)) {
            if (isWeekend(d)) weekends++;
            else if (holidayOn(d) != null) holidays++;
            else {
                int a = attendance(e, d);
                if (a == 1) present++;
                else if (a == 0) absent++;
                else notTaken++;
            }
        }
        return ok(obj("WorkingDays", present + absent, "PresentDays", present, "AbsentDays", absent,
                "AttendanceNotTaken", notTaken, "HolidayCount", holidays, "WeekendCount", weekends));
    }

    // ------------------------------------------------------------------ timetables, holidays, diary, events

    /** GET StudentCurrentID, Date (yyyy-MM-dd): the periods of the student's class on that weekday. */
    Object subjectTimeTable(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        LocalDate d = parseDate(r.p("Date"));
        if (e == null || d == null || !inSession(e.session, d)) {
            return fail("No Data Available");
        }
        String holiday = holidayOn(d);
        if (holiday != null) {
            return fail("Holiday: " + holiday);
        }
        List<JsonObject> periods = new ArrayList<>();
        for (JsonElement el : arr(e.cls, "periods")) {
            JsonObject p = el.getAsJsonObject();
            for (JsonElement day : arr(p, "Days")) {
                if (day.getAsString().equalsIgnoreCase(d.getDayOfWeek().name())) {
                    periods.add(p);
                }
            }
        }
        periods.sort(Comparator.comparing(p -> LocalTime.parse(str(p, "Start"))));
        JsonArray data = new JsonArray();
        for (JsonObject p : periods) {
            String subject = str(p, "SubjectID");
            String staff = str(p, "StaffID");
            data.add(obj("LecStartTime", LocalTime.parse(str(p, "Start")).format(TIME_12),
                    "LecEndTime", LocalTime.parse(str(p, "End")).format(TIME_12),
                    "SubjectID", toInt(subject, 0), "SubjectIDName", subject.isEmpty() ? "" : subjectName(subject),
                    "StaffID", toInt(staff, 0), "StaffIDName", staff.isEmpty() ? "" : staffName(staff),
                    "PeriodBreakTypeID", str(p, "PeriodBreakTypeID"), "BatchName", str(p, "BatchName")));
        }
        return data.size() == 0 ? fail("No Data Available") : ok(data);
    }

    /** GET SchoolID, SchoolSessionID, StudentCurrentID, Type (1 timetable, 2 results): the exams. */
    Object examList(Req r) {
        Enr e = enrolmentInSession(r);
        if (e == null || !schoolMatches(r.p("SchoolID"))) {
            return fail("No Data Available");
        }
        boolean results = r.p("Type").equals("2");
        JsonArray data = new JsonArray();
        for (JsonObject exam : examsOf(e)) {
            if (!results || hasMarks(e, exam, null)) {
                data.add(obj("ExamTimeTableID", num(exam, "ExamTimeTableID"), "ExamName", str(exam, "ExamName")));
            }
        }
        return data.size() == 0 ? fail("No Data Available") : ok(data);
    }

    /** GET ExamTimeTableID, SchoolID, SchoolSessionID: the exam's papers by date. */
    Object examSubjects(Req r) {
        JsonObject exam = find(arr(school, "exams"), "ExamTimeTableID", r.p("ExamTimeTableID"));
        if (exam == null || !schoolMatches(r.p("SchoolID")) || !str(exam, "SchoolSessionID").equals(r.p("SchoolSessionID"))) {
            return fail("No Data Available");
        }
        JsonArray data = new JsonArray();
        for (JsonObject paper : papers(exam)) {
            LocalDateTime at = dateTime(paper, "ExamDateTime");
            data.add(obj("SubjectID", num(paper, "SubjectID"), "SubjectIDName", subjectName(str(paper, "SubjectID")),
                    "SubjectExamTypeIDName", str(paper, "SubjectExamTypeName"),
                    "strExamDateTime", at.format(EXAM_DT), "ExamDateTime", at.format(ISO_DT),
                    "DurationTime", str(paper, "DurationTime"), "SyllabusDetails", str(paper, "SyllabusDetails"),
                    "TotalMarks", num(paper, "TotalMarks")));
        }
        return data.size() == 0 ? fail("No Data Available") : ok(data);
    }

    /** GET StudentCurrentID, SchoolID, SchoolSessionID: the holidays of the session. */
    Object holidays(Req r) {
        Enr e = enrolmentInSession(r);
        if (e == null || !schoolMatches(r.p("SchoolID"))) {
            return fail("No Holiday Found");
        }
        JsonArray data = new JsonArray();
        for (JsonObject h : sorted(arr(school, "holidays"), "FromDate")) {
            LocalDate from = date(h, "FromDate"), to = date(h, "ToDate");
            if (to.isBefore(date(e.session, "StartDate")) || from.isAfter(date(e.session, "EndDate"))) continue;
            String when = from.equals(to) ? from.format(D_MMM_Y) : from.format(D_MMM_Y) + " To " + to.format(D_MMM_Y);
            data.add(obj("HolidayDate", when, "HolidayName", str(h, "HolidayName"),
                    "FromDate", from.atStartOfDay().format(ISO_DT), "ToDate", to.atStartOfDay().format(ISO_DT)));
        }
        return data.size() == 0 ? fail("No Holiday Found") : ok(data);
    }

    /** GET SchoolID, SchoolSessionID, StudentCurrentID: the student's diary entries, newest first. */
    Object diary(Req r) {
        Enr e = enrolmentInSession(r);
        if (e == null || !schoolMatches(r.p("SchoolID"))) {
            return fail("No Diary Found");
        }
        List<JsonObject> list = sorted(arr(e.student, "diary"), "Date");
        java.util.Collections.reverse(list);
        JsonArray data = new JsonArray();
        for (JsonObject d : list) {
            LocalDate on = date(d, "Date");
            if (!inSession(e.session, on) || on.isAfter(today)) continue;
            data.add(obj("strDiaryDate", on.format(D_MMM_Y_DASH), "Remarks", str(d, "Remarks"),
                    "Rate", str(d, "Rate"), "CategoryName", str(d, "CategoryName"), "UploadFile", str(d, "UploadFile")));
        }
        return data.size() == 0 ? fail("No Diary Found") : ok(data);
    }

    /** GET SchoolID, SchoolSessionID, Months, Years, StaffStudentID, LoginType: events touching the month. */
    Object events(Req r) {
        JsonObject session = find(arr(seed, "sessions"), "SchoolSessionID", r.p("SchoolSessionID"));
        int month = toInt(r.p("Months"), 0), year = toInt(r.p("Years"), 0);
        if (session == null || !schoolMatches(r.p("SchoolID")) || month < 1 || month > 12) {
            return fail("No Event Found");
        }
        Enr e = r.p("LoginType").equals("1") ? byCurrentId.get(r.p("StaffStudentID")) : null;
        YearMonth ym = YearMonth.of(year, month);
        JsonArray data = new JsonArray();
        for (JsonObject ev : sorted(arr(school, "events"), "StartDate")) {
            LocalDate from = date(ev, "StartDate"), to = date(ev, "EndDate");
            if (to.isBefore(ym.atDay(1)) || from.isAfter(ym.atEndOfMonth())) continue;
            if (!inSession(session, from) && !inSession(session, to)) continue;
            if (e != null && !targets(ev, "SchoolStandardIDs", str(e.cls, "SchoolStandardID"))) continue;
            data.add(obj("EventName", str(ev, "EventName"), "EventDescription", str(ev, "EventDescription"),
                    "StartDate", from.format(D_MMM_Y), "EndDate", to.format(D_MMM_Y), "ClassName", str(ev, "ClassName")));
        }
        return data.size() == 0 ? fail("No Event Found") : ok(data);
    }

    // ------------------------------------------------------------------ results

    /** GET ExamTimeTableID, SchoolSessionID, StudentCurrentID: the student's marks in the exam. */
    Object marksOfExam(Req r) {
        Enr e = enrolmentInSession(r);
        JsonObject exam = find(arr(school, "exams"), "ExamTimeTableID", r.p("ExamTimeTableID"));
        if (e == null || exam == null || !hasMarks(e, exam, null)) {
            return fail("Result Not Available");
        }
        double obtainedTotal = 0, maxTotal = 0;
        JsonArray data = new JsonArray();
        for (JsonObject paper : papers(exam)) {
            JsonObject mark = markOf(e, exam, str(paper, "SubjectID"));
            if (mark == null) continue;
            boolean absent = bool(mark, "Absent");
            double obtained = absent ? 0 : dbl(mark, "ObtainedMarks");
            int total = num(paper, "TotalMarks");
            boolean failed = !absent && obtained < dbl(paper, "PassingMarks");
            if (num(paper, "IsIncludeInTotal") == 1) {
                obtainedTotal += obtained;
                maxTotal += total;
            }
            data.add(obj("SubjectID", num(paper, "SubjectID"), "SubjectName", subjectName(str(paper, "SubjectID")),
                    "ObtainedMarks", obtained, "TotalMarks", total,
                    "ExamResults", absent ? "Absent" : failed ? "Fail" : "Pass",
                    "SubjectResultDisplayTypeID", num(paper, "SubjectResultDisplayTypeID"),
                    "IsIncludeInTotal", num(paper, "IsIncludeInTotal"),
                    "ObtainedGrade", absent ? "AB" : grade(obtained * 100 / total),
                    "ExamDateTime", dateTime(paper, "ExamDateTime").format(D_MMM_Y),
                    "GradeResult", "", "AbsentInSubject", absent, "FailInSubject", failed,
                    "SubjectExamTypeName", str(paper, "SubjectExamTypeName")));
        }
        String overall = maxTotal == 0 ? "" : grade(obtainedTotal * 100 / maxTotal);
        for (JsonElement row : data) {
            row.getAsJsonObject().addProperty("GradeResult", overall);
        }
        return ok(data);
    }

    /** GET StudentCurrentID, SchoolSessionID: the subjects of the student's class. */
    Object standardSubjects(Req r) {
        Enr e = enrolmentInSession(r);
        if (e == null) {
            return fail("No Subject Found");
        }
        JsonArray data = new JsonArray();
        for (JsonElement id : arr(e.cls, "SubjectIDs")) {
            data.add(obj("SubjectID", id.getAsInt(), "SubjectName", subjectName(id.getAsString())));
        }
        return data.size() == 0 ? fail("No Subject Found") : ok(data);
    }

    /** GET SchoolID, SchoolSessionID, StudentCurrentID, SubjectID, Type: exams with the student's marks in the subject. */
    Object examListOfSubject(Req r) {
        Enr e = enrolmentInSession(r);
        if (e == null || !schoolMatches(r.p("SchoolID"))) {
            return fail("No Exam Found");
        }
        String subject = r.p("SubjectID");
        JsonArray data = new JsonArray();
        for (JsonObject exam : examsOf(e)) {
            if (hasMarks(e, exam, subject.isEmpty() ? null : subject)) {
                data.add(obj("ExamTimeTableID", num(exam, "ExamTimeTableID"), "ExamName", str(exam, "ExamName")));
            }
        }
        return data.size() == 0 ? fail("No Exam Found") : ok(data);
    }

    /** GET ExamTimeTableIDList ("1,2"), SchoolSessionID, StudentCurrentID, SubjectID: marks per exam in the subject. */
    Object resultPerformance(Req r) {
        Enr e = enrolmentInSession(r);
        if (e == null) {
            return fail("No Result Found");
        }
        JsonArray data = new JsonArray();
        for (String id : r.p("ExamTimeTableIDList").split(",")) {
            JsonObject exam = find(arr(school, "exams"), "ExamTimeTableID", id.trim());
            if (exam == null || !hasMarks(e, exam, r.p("SubjectID"))) continue;
            JsonObject mark = markOf(e, exam, r.p("SubjectID"));
            JsonObject paper = find(arr(exam, "papers"), "SubjectID", r.p("SubjectID"));
            data.add(obj("ExamTimeTableID", num(exam, "ExamTimeTableID"), "ExamTimeTableName", str(exam, "ExamName"),
                    "ObtainedMarks", bool(mark, "Absent") ? 0.0 : dbl(mark, "ObtainedMarks"),
                    "TotalMarks", num(paper, "TotalMarks")));
        }
        return data.size() == 0 ? fail("No Result Found") : ok(data);
    }

    // ------------------------------------------------------------------ fees

    /** GET StudentCurrentID, SchoolSessionID: unpaid amount per fee head. */
    Object outstandingFees(Req r) {
        Enr e = enrolmentInSession(r);
        if (e == null) {
            return fail("No Outstanding Fees");
        }
        JsonArray data = outstanding(e);
        return data.size() == 0 ? fail("No Outstanding Fees") : ok(data);
    }

    /** Retrofit getOutstandingfees(StudentCurrentID): unpaid heads of the student's earlier sessions. */
    Object previousOutstandingFees(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        if (e == null) {
            return failR("No Previous Outstanding");
        }
        List<Enr> earlier = new ArrayList<>();
        for (Enr other : byCurrentId.values()) {
            if (other.student == e.student && date(other.session, "StartDate").isBefore(date(e.session, "StartDate"))) {
                earlier.add(other);
            }
        }
        earlier.sort(Comparator.comparing((Enr x) -> date(x.session, "StartDate")).reversed());
        JsonArray data = new JsonArray();
        for (Enr old : earlier) {
            JsonArray heads = outstanding(old);
            if (heads.size() > 0) {
                data.add(obj("SchoolSessionIDName", str(old.session, "SessionName"),
                        "SchoolSessionID", num(old.session, "SchoolSessionID"), "Outstanding", heads));
            }
        }
        return data.size() == 0 ? failR("No Previous Outstanding") : okR(data, "Success");
    }

    /** GET StudentCurrentID, SchoolSessionID: receipts of the session. */
    Object paidFees(Req r) {
        Enr e = enrolmentInSession(r);
        if (e == null) {
            return fail("No Fees Paid");
        }
        Map<String, JsonObject> receipts = new LinkedHashMap<>();
        for (JsonObject p : sorted(arr(e.student, "payments"), "Date")) {
            if (!str(p, "SchoolSessionID").equals(str(e.session, "SchoolSessionID"))) continue;
            JsonObject rec = receipts.computeIfAbsent(str(p, "ReceiptNo"), k -> obj("Dates", date(p, "Date").format(DMY_SLASH),
                    "ReceiptNo", k, "PaidAmount", 0.0, "SessionName", str(e.session, "SessionName")));
            rec.addProperty("PaidAmount", rec.get("PaidAmount").getAsDouble() + dbl(p, "PaidAmount"));
        }
        JsonArray data = new JsonArray();
        for (JsonObject rec : receipts.values()) {
            rec.addProperty("PaidAmount", money(rec.get("PaidAmount").getAsDouble()));
            data.add(rec);
        }
        return data.size() == 0 ? fail("No Fees Paid") : ok(data);
    }

    /** GET StudentCurrentID: whether the school takes this student's fees online (a student's own UseOnlinePayment overrides the school's), and the payment page address. */
    Object onlinePaymentUser(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        if (e == null) {
            return obj("status", "0", "message", "Student not found", "UseOnlinePayment", "false", "PaymentURL", "");
        }
        boolean online = e.student.has("UseOnlinePayment") ? bool(e.student, "UseOnlinePayment") : bool(school, "UseOnlinePayment");
        return obj("status", "1", "message", "Success", "UseOnlinePayment", String.valueOf(online),
                "PaymentURL", str(school, "PaymentURL"));
    }

    /** GET /OnlinePayment/{Guids}/{SchoolSessionID}: a page listing what is due (no payment is taken here). */
    Object paymentPage(String rest) {
        String[] parts = rest.split("/");
        Enr e = null;
        for (Enr x : byCurrentId.values()) {
            if (parts.length == 2 && str(x.student, "Guids").equalsIgnoreCase(parts[0])
                    && str(x.session, "SchoolSessionID").equals(parts[1])) {
                e = x;
            }
        }
        StringBuilder html = new StringBuilder("<html><head><title>Online Fee Payment</title></head><body>");
        if (e == null) {
            html.append("<p>No fee record found.</p>");
        } else {
            html.append("<h3>").append(str(school, "SchoolName")).append("</h3><p>")
                    .append(str(e.student, "StudentName")).append(" - ").append(str(e.session, "SessionName")).append("</p><table>");
            double sum = 0;
            for (JsonElement h : outstanding(e)) {
                html.append("<tr><td>").append(str(h.getAsJsonObject(), "FeesName")).append("</td><td>")
                        .append(str(h.getAsJsonObject(), "OutStandingAmount")).append("</td></tr>");
                sum += dbl(h.getAsJsonObject(), "OutStandingAmount");
            }
            html.append("<tr><td><b>Total</b></td><td><b>").append(money(sum)).append("</b></td></tr></table>")
                    .append("<p>Online payment is not available in this copy of the school server.</p>");
        }
        html.append("</body></html>");
        return new Raw(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ homework

    /** Retrofit getHomework: StudentCurrentID, SchoolSessionID, Date, SubjectID. */
    Object homework(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        LocalDate d = parseDate(r.p("Date"));
        if (e == null || d == null) {
            return failR("No Homework Found");
        }
        String subject = r.p("SubjectID");
        JsonArray data = new JsonArray();
        for (JsonObject hw : homeworkOf(str(e.cls, "StandardDivisionID"), d, subject.isEmpty() ? null : subject)) {
            data.add(homeworkDatum(e, hw));
        }
        return data.size() == 0 ? failR("No Homework Found") : okR(data, "Success");
    }

    /** GET StudentCurrentID, SchoolSessionID, Date (dd/MM/yyyy): subjects that have homework that day. */
    Object homeworkSubjects(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        LocalDate d = parseDate(r.p("Date"));
        if (e == null || d == null) {
            return fail("No Homework");
        }
        Map<String, JsonObject> subjects = new LinkedHashMap<>();
        for (JsonObject hw : homeworkOf(str(e.cls, "StandardDivisionID"), d, null)) {
            String id = str(hw, "SubjectID");
            subjects.putIfAbsent(id, obj("SubjectID", toInt(id, 0), "SubjectName", subjectName(id)));
        }
        JsonArray data = new JsonArray();
        subjects.values().forEach(data::add);
        return data.size() == 0 ? fail("No Homework") : ok(data);
    }

    /** GET StudentCurrentID, SchoolSessionID, Date (a day of the month): "d,d,d" days with homework. */
    Object homeworkDates(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        LocalDate d = parseDate(r.p("Date"));
        if (e == null || d == null) {
            return fail("No Homework Available");
        }
        TreeSet<Integer> days = new TreeSet<>();
        for (JsonElement el : arr(school, "homework")) {
            JsonObject hw = el.getAsJsonObject();
            LocalDate on = date(hw, "Date");
            if (str(hw, "StandardDivisionID").equals(str(e.cls, "StandardDivisionID"))
                    && YearMonth.from(on).equals(YearMonth.from(d))) {
                days.add(on.getDayOfMonth());
            }
        }
        if (days.isEmpty()) {
            return fail("No Homework Available");
        }
        List<String> list = new ArrayList<>();
        days.forEach(x -> list.add(String.valueOf(x)));
        return ok(new JsonPrimitive(String.join(",", list)));
    }

    /** Retrofit getClasswork: StudentCurrentID, SchoolSessionID, Date (dd/MM/yyyy), ClassID, LoginType: the day's classwork of the student's class. */
    Object classwork(Req r) {
        Enr e = enrolmentInSession(r);
        LocalDate d = parseDate(r.p("Date"));
        if (e == null || d == null) {
            return failR("No Classwork Found");
        }
        JsonArray data = new JsonArray();
        for (JsonElement el : arr(school, "classwork")) {
            JsonObject cw = el.getAsJsonObject();
            if (str(cw, "StandardDivisionID").equals(str(e.cls, "StandardDivisionID")) && date(cw, "Date").equals(d)) {
                data.add(obj("SubjectID", num(cw, "SubjectID"), "SubjectIDName", subjectName(str(cw, "SubjectID")),
                        "HomeworkDetail", str(cw, "ClassworkDetail"), "AttachmentFile", "", "AttachmentTitle", "",
                        "Date", d.atStartOfDay().format(ISO_DT), "AttachmentList", new JsonArray()));
            }
        }
        return data.size() == 0 ? failR("No Classwork Found") : okR(data, "Success");
    }

    /**
     * Retrofit addMultipleUserHomework: the body (raw JSON, a JSON string, or the value of a form
     * field) is [{"StudentCurrentID":..,"AttachmentFiles":[{AttachmentTitle, StudentHomeworkDetailID,
     * StudentHomeworkAttachmentID, SubmitPath, AttachmentFile (base64)}]}]. Files are kept and listed.
     */
    Object submitHomework(Req r) {
        JsonElement body = submittedJson(r);
        if (body == null) {
            return failR("Nothing submitted");
        }
        int saved = 0;
        for (JsonElement el : body.isJsonArray() ? body.getAsJsonArray() : single(body)) {
            JsonObject root = el.getAsJsonObject();
            Enr e = byCurrentId.get(str(root, "StudentCurrentID"));
            if (e == null) {
                return failR("Student not found");
            }
            long detailId = 0;
            for (JsonElement f : arr(root, "AttachmentFiles")) {
                long id = toLong(str(f.getAsJsonObject(), "StudentHomeworkDetailID"));
                if (detailId == 0) detailId = id;
            }
            JsonObject hw = find(arr(school, "homework"), "StudentHomeworkID", String.valueOf(detailId / 10000));
            if (hw == null || detailId % 10000 != toLong(e.id()) % 10000) {
                return failR("Homework not found");
            }
            for (JsonElement f : arr(root, "AttachmentFiles")) {
                JsonObject file = f.getAsJsonObject();
                String title = str(file, "AttachmentTitle").isEmpty() ? "file" : str(file, "AttachmentTitle");
                String path = "/Uploads/HomeworkSubmit/" + detailId + "/" + title.replaceAll("[^A-Za-z0-9._-]", "_");
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(str(file, "AttachmentFile"));
                } catch (IllegalArgumentException notBase64) {
                    bytes = str(file, "AttachmentFile").getBytes(StandardCharsets.UTF_8);
                }
                uploads.put(path.toLowerCase(), bytes);
                JsonObject sub = obj("StudentHomeworkDetailID", detailId,
                        "StudentHomeworkAttachmentID", toLong(str(file, "StudentHomeworkAttachmentID")),
                        "AttachmentTitle", title, "SubmitPath", path, "TeacherRemarks", "",
                        "SubmittedOn", LocalDateTime.now().format(ISO_DT));
                if (!e.student.has("submissions")) e.student.add("submissions", new JsonArray());
                e.student.getAsJsonArray("submissions").add(sub);
                saved++;
            }
        }
        return saved == 0 ? failR("Nothing submitted") : okR(JsonNull.INSTANCE, "Homework submitted successfully");
    }

    // ------------------------------------------------------------------ notices, chat, gallery, leave

    /** GET StudentCurrentID, SchoolSessionID: the student's notices of the session, by month. */
    Object notices(Req r) {
        Enr e = enrolmentInSession(r);
        if (e == null) {
            return fail("No Notification Found");
        }
        Map<YearMonth, JsonArray> months = new LinkedHashMap<>();
        for (JsonObject n : noticesOf(e)) {
            LocalDateTime at = dateTime(n, "Date");
            months.computeIfAbsent(YearMonth.from(at), k -> new JsonArray()).add(obj(
                    "Dates", at.format(NOTICE_DT), "AttachmentFile", str(n, "AttachmentFile"),
                    "NotificationDetail", str(n, "NotificationDetail"),
                    "RichDetail", n.has("RichDetail") ? n.get("RichDetail") : JsonNull.INSTANCE,
                    "DatesDateTime", at.format(ISO_DT)));
        }
        JsonArray data = new JsonArray();
        months.forEach((ym, list) -> data.add(obj("MonthName", ym.atDay(1).format(MONTH_YEAR),
                "NotificationDetailWithAttachmentModelList", list)));
        return data.size() == 0 ? fail("No Notification Found") : ok(data);
    }

    /** GET StudentCurrentID[, ParentID]: threads, or one thread's messages; POST starts a thread. */
    Object communication(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        if (e == null) {
            return fail("Student not found");
        }
        if (r.method.equals("POST")) {
            if (r.p("CommunicationSubject").isEmpty() || r.p("CommunicationDetails").isEmpty()) {
                return fail("Data Not Added");
            }
            int next = 1;
            for (Enr x : byCurrentId.values()) {
                for (JsonElement t : arr(x.student, "communications")) {
                    next = Math.max(next, num(t.getAsJsonObject(), "ParentID") + 1);
                }
            }
            JsonArray messages = new JsonArray();
            messages.add(message(r.p("CommunicationDetails")));
            JsonObject thread = obj("ParentID", next, "SchoolID", toInt(r.p("SchoolID"), 0),
                    "CommunicationSubject", r.p("CommunicationSubject"), "messages", messages);
            if (!e.student.has("communications")) e.student.add("communications", new JsonArray());
            e.student.getAsJsonArray("communications").add(thread);
            return ok(obj("ParentID", next));
        }
        JsonArray data = new JsonArray();
        if (!r.p("ParentID").isEmpty()) {
            JsonObject thread = find(arr(e.student, "communications"), "ParentID", r.p("ParentID"));
            if (thread == null) {
                return fail("No Communication Found");
            }
            for (JsonObject m : sortedByDateTime(arr(thread, "messages"), "Date")) {
                data.add(obj("ParentID", num(thread, "ParentID"), "Date", dateTime(m, "Date").format(ISO_DT),
                        "CommunicationSubject", str(thread, "CommunicationSubject"),
                        "CommunicationDetails", str(m, "CommunicationDetails"),
                        "CommunicationPassBy", str(m, "CommunicationPassBy"), "IsRead", bool(m, "IsRead")));
            }
            return ok(data);
        }
        List<JsonObject> threads = new ArrayList<>();
        for (JsonElement t : arr(e.student, "communications")) threads.add(t.getAsJsonObject());
        threads.sort(Comparator.comparing((JsonObject t) -> dateTime(sortedByDateTime(arr(t, "messages"), "Date").get(0), "Date")).reversed());
        for (JsonObject t : threads) {
            JsonObject first = sortedByDateTime(arr(t, "messages"), "Date").get(0);
            data.add(obj("ParentID", num(t, "ParentID"), "StudentCurrentID", toInt(e.id(), 0),
                    "Date", dateTime(first, "Date").format(ISO_DT), "CommunicationSubject", str(t, "CommunicationSubject"),
                    "CommunicationDetails", str(first, "CommunicationDetails")));
        }
        return data.size() == 0 ? fail("No Communication Found") : ok(data);
    }

    /** POST StudentCurrentID, SchoolID, ParentID, CommunicationDetails: a reply in a thread. */
    Object communicationReply(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        JsonObject thread = e == null ? null : find(arr(e.student, "communications"), "ParentID", r.p("ParentID"));
        if (thread == null || r.p("CommunicationDetails").isEmpty()) {
            return fail("Data not added!");
        }
        thread.getAsJsonArray("messages").add(message(r.p("CommunicationDetails")));
        return ok(obj("ParentID", num(thread, "ParentID")));
    }

    /** GET SchoolID, SchoolSessionID: the albums of the session; an album without photos has no PhotoGalleryDetailData. */
    Object gallery(Req r) {
        if (!schoolMatches(r.p("SchoolID"))) {
            return fail("No Album Found");
        }
        JsonArray data = new JsonArray();
        for (JsonElement el : arr(school, "albums")) {
            JsonObject a = el.getAsJsonObject();
            if (!str(a, "SchoolSessionID").equals(r.p("SchoolSessionID"))) continue;
            JsonArray photos = new JsonArray();
            for (JsonElement p : arr(a, "Photos")) {
                photos.add(obj("PhotoFile", p.getAsString()));
            }
            data.add(photos.size() == 0 ? obj("AlbumName", str(a, "AlbumName"))
                    : obj("AlbumName", str(a, "AlbumName"), "PhotoGalleryDetailData", photos));
        }
        return data.size() == 0 ? fail("No Album Found") : ok(data);
    }

    /** GET StudentCurrentID: the student's leaves of the session; POST adds one (Status "0" pending). */
    Object leave(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        if (e == null) {
            return fail("Student not found");
        }
        if (r.method.equals("POST")) {
            LocalDate from = parseDate(r.p("FromDate")), to = parseDate(r.p("ToDate"));
            if (from == null || to == null || from.isAfter(to) || r.p("Reason").isEmpty()) {
                return fail("Data Not Added");
            }
            String session = r.p("SchoolSessionID").isEmpty() ? str(e.session, "SchoolSessionID") : r.p("SchoolSessionID");
            int next = 1;
            for (Enr x : byCurrentId.values()) {
                for (JsonElement l : arr(x.student, "leaves")) {
                    next = Math.max(next, num(l.getAsJsonObject(), "StudentLeaveApplyID") + 1);
                }
            }
            if (!e.student.has("leaves")) e.student.add("leaves", new JsonArray());
            e.student.getAsJsonArray("leaves").add(obj("StudentLeaveApplyID", next, "SchoolSessionID", toInt(session, 0),
                    "FromDate", from.toString(), "ToDate", to.toString(), "Reason", r.p("Reason"), "Status", "0", "Remarks", ""));
            return ok(obj("StudentLeaveApplyID", next));
        }
        List<JsonObject> list = sorted(arr(e.student, "leaves"), "FromDate");
        java.util.Collections.reverse(list);
        JsonArray data = new JsonArray();
        for (JsonObject l : list) {
            if (!str(l, "SchoolSessionID").equals(str(e.session, "SchoolSessionID"))) continue;
            data.add(obj("StudentLeaveApplyID", num(l, "StudentLeaveApplyID"),
                    "FromDate", date(l, "FromDate").atStartOfDay().format(ISO_DT),
                    "ToDate", date(l, "ToDate").atStartOfDay().format(ISO_DT),
                    "Reason", str(l, "Reason"), "Status", str(l, "Status"), "Remarks", str(l, "Remarks")));
        }
        return data.size() == 0 ? fail("No Leave Found") : ok(data);
    }

    // ------------------------------------------------------------------ LMS and quizzes (Retrofit)

    /** GET StudentCurrentID, MaterialTypeID[, IsSuggested, SchoolStandardID]: subjects that have chapters of that type. */
    Object lmsSubjects(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        if (e == null) {
            return failR("Student not found");
        }
        Map<String, Integer> chapters = new LinkedHashMap<>();
        for (JsonObject u : lmsUploads(e, r)) {
            chapters.merge(str(u, "SubjectID"), 1, Integer::sum);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Integer> c : chapters.entrySet()) {
            data.add(obj("SubjectID", toInt(c.getKey(), 0), "SubjectIDName", subjectName(c.getKey()),
                    "Description", c.getValue() + (c.getValue() == 1 ? " chapter" : " chapters"),
                    "SchoolStandardID", lmsStandard(e, r), "StudentID", num(e.student, "StudentID")));
        }
        return data.size() == 0 ? failR("No Data Found") : okR(data, "Success");
    }

    /** GET SubjectID, StudentCurrentID, MaterialTypeID[, IsSuggested, SchoolStandardID]: the chapters. */
    Object lmsChapters(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        if (e == null) {
            return failR("Student not found");
        }
        JsonArray data = new JsonArray();
        for (JsonObject u : lmsUploads(e, r)) {
            if (!str(u, "SubjectID").equals(r.p("SubjectID"))) continue;
            data.add(obj("LmsUploadID", num(u, "LmsUploadID"), "MaterialTypeID", num(u, "MaterialTypeID"),
                    "SubjectID", num(u, "SubjectID"), "SubjectIDName", subjectName(str(u, "SubjectID")),
                    "SchoolStandardID", num(u, "SchoolStandardID"), "Title", str(u, "Title"), "Description", str(u, "Description")));
        }
        return data.size() == 0 ? failR("No Data Found") : okR(data, "Success");
    }

    /**
     * GET LmsUploadID, StudentCurrentID, MaterialTypeID[, ...]: the chapter's materials. A priced
     * material carries SubscriptionDate/strSubscriptionDate only while the student's subscription
     * runs (SubscriptionPeriod days from the day it was bought).
     */
    Object lmsDetails(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        JsonObject u = find(arr(lms(), "uploads"), "LmsUploadID", r.p("LmsUploadID"));
        if (e == null || u == null) {
            return failR("No Data Found");
        }
        JsonArray data = new JsonArray();
        for (JsonElement el : arr(u, "items")) {
            JsonObject it = el.getAsJsonObject();
            String path = str(it, "MaterialPath");
            LocalDate since = subscribedSince(e.id(), it);
            data.add(obj("LmsUploadDetailID", num(it, "LmsUploadDetailID"), "LmsUploadID", num(u, "LmsUploadID"),
                    "MaterialType", num(u, "MaterialTypeID"), "MaterialPath", path.startsWith("/Uploads/") ? fileUrl(path) : path,
                    "Title", str(it, "Title"), "Price", num(it, "Price"), "SubscriptionPeriod", num(it, "SubscriptionPeriod"),
                    "SubscriptionDate", since == null ? null : since.atStartOfDay().format(ISO_DT),
                    "strSubscriptionDate", since == null ? null : since.format(DMY_SLASH), "ActiveStatus", true));
        }
        return okR(data, "Success");
    }

    /** GET: the school's standards, for the suggested material (LSSID is the SchoolStandardID). */
    Object lmsStandards(Req r) {
        Map<Integer, String> names = new java.util.TreeMap<>();
        for (JsonElement el : arr(seed, "classes")) {
            names.put(num(el.getAsJsonObject(), "SchoolStandardID"), str(el.getAsJsonObject(), "SchoolStandardName"));
        }
        JsonArray data = new JsonArray();
        names.forEach((id, name) -> data.add(obj("LSSID", id, "StandardName", name)));
        return okR(data, "Success");
    }

    /** GET SchoolID: the school's payment gateway key. */
    Object apiKey(Req r) {
        if (!schoolMatches(r.p("SchoolID"))) {
            return failR("School not found");
        }
        return okR(single(obj("SchoolID", num(school, "SchoolID"), "PaymentGatewayApiKey", str(lms(), "PaymentGatewayApiKey"))), "Success");
    }

    /**
     * POST PaymentResponse (the gateway's answer): a successful payment of udf1's materials
     * ("[9013, 9032]") by student udf2, for their prices in full, starts their subscriptions today.
     */
    Object addSubscription(Req r) {
        JsonObject pay = jsonParam(r, "PaymentResponse");
        Enr e = byCurrentId.get(str(pay, "udf2"));
        if (e == null || !"Transaction successful".equals(str(pay, "response_message"))) {
            return obj("status", 0, "message", "Payment not successful");
        }
        List<JsonObject> items = new ArrayList<>();
        int total = 0;
        for (String id : str(pay, "udf1").replaceAll("[\\[\\] ]", "").split(",")) {
            JsonObject it = lmsItem(id);
            if (it == null) {
                return obj("status", 0, "message", "Material " + id + " not found");
            }
            items.add(it);
            total += num(it, "Price");
        }
        if (total != toInt(str(pay, "amount"), -1)) {
            return obj("status", 0, "message", "Amount " + str(pay, "amount") + " does not match the total " + total);
        }
        JsonArray subs = arr(lms(), "subscriptions");
        for (JsonObject it : items) {
            subs.add(obj("StudentCurrentID", toInt(e.id(), 0), "LmsUploadDetailID", num(it, "LmsUploadDetailID"),
                    "SubscriptionDate", today.toString(), "TransactionID", str(pay, "transaction_id")));
        }
        return obj("status", 1, "message", items.size() + " subscription(s) added");
    }

    /** GET StudentCurrentID: the quizzes of the student's division, Attended once an attempt is complete. */
    Object quizList(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        if (e == null) {
            return failR("Student not found");
        }
        JsonArray data = new JsonArray();
        for (JsonObject q : quizzesOf(e)) {
            JsonObject a = attempt(q, e.id());
            int count = arr(q, "questions").size();
            data.add(obj("ExamID", num(q, "ExamID"), "ExamName", str(q, "ExamName"), "SubjectID", num(q, "SubjectID"),
                    "StudentCurrentID", toInt(e.id(), 0), "Attended", a != null && "Complete".equals(str(a, "ExamStatus")),
                    "ExamValidFrom", str(q, "ExamValidFrom"), "ExamValidTo", str(q, "ExamValidTo"),
                    "IsExamTimeBound", bool(q, "IsExamTimeBound"), "ExamTimeBoundDurationInMinues", num(q, "ExamTimeBoundDurationInMinues"),
                    "TotalNoQuestion", count, "NoOfQuestion", count, "MarksPerQuestion", dbl(q, "MarksPerQuestion"),
                    "MaximumMarks", count * dbl(q, "MarksPerQuestion"), "IsAllowedNegativeMarking", bool(q, "IsAllowedNegativeMarking"),
                    "NegativeMarkPenality", dbl(q, "NegativeMarkPenality"), "ActiveStatus", 1));
        }
        return data.size() == 0 ? failR("No Data Found") : okR(data, "Success");
    }

    /**
     * POST StudentCurrentID, ExamID, ExamStatus, PlayerId: starts an attempt (a new OQRID) or
     * resumes this device's; an attempt started on another device answers OQRID 0, a finished one
     * status 0.
     */
    Object startValidation(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        JsonObject q = e == null ? null : quizOf(e, r.p("ExamID"));
        if (q == null) {
            return obj("status", 0, "message", "Exam not found", "data", null);
        }
        JsonObject a = attempt(q, e.id());
        if (a != null && "Complete".equals(str(a, "ExamStatus"))) {
            return obj("status", 0, "message", "Exam already completed", "data", null);
        }
        int oqrid;
        if (a == null) {
            oqrid = 8001;
            for (JsonElement el : arr(school, "quizzes")) {
                for (JsonElement at : arr(el.getAsJsonObject(), "attempts")) {
                    oqrid = Math.max(oqrid, num(at.getAsJsonObject(), "OQRID") + 1);
                }
            }
            a = obj("OQRID", oqrid, "StudentCurrentID", toInt(e.id(), 0), "PlayerID", r.p("PlayerId"), "ExamStatus", "Started", "answers", new JsonArray());
            q.getAsJsonArray("attempts").add(a);
        } else {
            oqrid = str(a, "PlayerID").equals(r.p("PlayerId")) ? num(a, "OQRID") : 0;
        }
        return obj("status", 1, "message", oqrid == 0 ? "Exam started on another device" : "Exam started",
                "data", obj("StudentCurrentID", toInt(e.id(), 0), "ExamID", num(q, "ExamID"), "ExamStatus", str(a, "ExamStatus"),
                        "PlayerID", str(a, "PlayerID"), "OQRID", oqrid));
    }

    /** GET ExamID, StudentCurrentID: the questions with their options (status marks the right one). */
    Object questionList(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        JsonObject q = e == null ? null : quizOf(e, r.p("ExamID"));
        if (q == null) {
            return obj("status", 0, "message", "Exam not found", "data", null);
        }
        return obj("status", 1, "message", "Success", "data", questionsJson(q, null));
    }

    /** POST StudentData (JSON: oqrid, examId, studentCurrentId, details[questionId, questionDetailId]): completes the attempt. */
    Object addUserExam(Req r) {
        JsonObject in = jsonParam(r, "StudentData");
        Enr e = byCurrentId.get(str(in, "studentCurrentId"));
        JsonObject q = e == null ? null : quizOf(e, str(in, "examId"));
        JsonObject a = q == null ? null : attempt(q, e.id());
        if (a == null || num(a, "OQRID") != num(in, "oqrid") || !"Started".equals(str(a, "ExamStatus"))) {
            return obj("status", 0, "message", "No started attempt of this exam");
        }
        JsonArray answers = new JsonArray();
        for (JsonElement d : arr(in, "details")) {
            answers.add(obj("QuestionID", num(d.getAsJsonObject(), "questionId"), "QuestionDetailID", num(d.getAsJsonObject(), "questionDetailId")));
        }
        a.add("answers", answers);
        a.addProperty("ExamStatus", "Complete");
        return obj("status", 1, "message", "Exam submitted");
    }

    /** GET StudentCurrentID, ExamID: the questions of a finished attempt with the options chosen (attended). */
    Object resultData(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        JsonObject q = e == null ? null : quizOf(e, r.p("ExamID"));
        JsonObject a = q == null ? null : attempt(q, e.id());
        if (a == null || !"Complete".equals(str(a, "ExamStatus"))) {
            return obj("status", 0, "message", "Result not found", "data", null);
        }
        return obj("status", 1, "message", "Success", "data", questionsJson(q, a));
    }

    /** A parameter holding a JSON object; an empty object when it holds none. */
    private static JsonObject jsonParam(Req r, String name) {
        try {
            JsonElement el = JsonParser.parseString(r.p(name));
            return el.isJsonObject() ? el.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException notJson) {
            return new JsonObject();
        }
    }

    private JsonObject lms() {
        return school.getAsJsonObject("lms");
    }

    /** The standard the request is about: the one asked for (suggested material) or the student's own. */
    private int lmsStandard(Enr e, Req r) {
        return bool(r, "IsSuggested") ? toInt(r.p("SchoolStandardID"), 0) : num(e.cls, "SchoolStandardID");
    }

    private static boolean bool(Req r, String name) {
        return Boolean.parseBoolean(r.p(name));
    }

    private List<JsonObject> lmsUploads(Enr e, Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement el : arr(lms(), "uploads")) {
            JsonObject u = el.getAsJsonObject();
            if (bool(u, "IsSuggested") == bool(r, "IsSuggested") && num(u, "SchoolStandardID") == lmsStandard(e, r)
                    && str(u, "MaterialTypeID").equals(r.p("MaterialTypeID"))) {
                list.add(u);
            }
        }
        return list;
    }

    private JsonObject lmsItem(String detailId) {
        for (JsonElement u : arr(lms(), "uploads")) {
            JsonObject it = find(arr(u.getAsJsonObject(), "items"), "LmsUploadDetailID", detailId);
            if (it != null) return it;
        }
        return null;
    }

    /** The start of the student's running subscription of a material, or null. */
    private LocalDate subscribedSince(String student, JsonObject item) {
        LocalDate since = null;
        for (JsonElement el : arr(lms(), "subscriptions")) {
            JsonObject s = el.getAsJsonObject();
            if (str(s, "StudentCurrentID").equals(student) && str(s, "LmsUploadDetailID").equals(str(item, "LmsUploadDetailID"))
                    && today.isBefore(date(s, "SubscriptionDate").plusDays(num(item, "SubscriptionPeriod")))) {
                since = date(s, "SubscriptionDate");
            }
        }
        return since;
    }

    private List<JsonObject> quizzesOf(Enr e) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement el : arr(school, "quizzes")) {
            for (JsonElement d : arr(el.getAsJsonObject(), "StandardDivisionIDs")) {
                if (d.getAsString().equals(str(e.cls, "StandardDivisionID"))) list.add(el.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject quizOf(Enr e, String examId) {
        for (JsonObject q : quizzesOf(e)) {
            if (str(q, "ExamID").equals(examId)) return q;
        }
        return null;
    }

    private static JsonObject attempt(JsonObject quiz, String student) {
        return find(arr(quiz, "attempts"), "StudentCurrentID", student);
    }

    /** {examId, quelist}: with an attempt, each question and option says whether it was answered (attended). */
    private static JsonObject questionsJson(JsonObject quiz, JsonObject attempt) {
        JsonArray list = new JsonArray();
        for (JsonElement el : arr(quiz, "questions")) {
            JsonObject qn = el.getAsJsonObject();
            JsonObject chosen = attempt == null ? null : find(arr(attempt, "answers"), "QuestionID", str(qn, "QuestionID"));
            String picked = chosen == null ? "0" : str(chosen, "QuestionDetailID");
            JsonArray ans = new JsonArray();
            for (JsonElement o : arr(qn, "answers")) {
                JsonObject opt = o.getAsJsonObject();
                ans.add(obj("QuestionDetailID", num(opt, "QuestionDetailID"), "ans", str(opt, "ans"), "status", bool(opt, "status"),
                        "attended", str(opt, "QuestionDetailID").equals(picked)));
            }
            list.add(obj("QuestionID", num(qn, "QuestionID"), "Question", str(qn, "Question"), "ans", ans, "attended", !picked.equals("0")));
        }
        return obj("examId", num(quiz, "ExamID"), "quelist", list);
    }

    // ------------------------------------------------------------------ online and Zoom classes, bus, lecture feedback, library

    /** Retrofit getClassList(StudentCurrentID): the online classes of the student's division. */
    Object classList(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        if (e == null) {
            return failR("No Class Found");
        }
        JsonArray data = new JsonArray();
        for (JsonElement el : arr(school, "onlineClasses")) {
            JsonObject c = el.getAsJsonObject();
            if (!str(c, "StandardDivisionID").equals(str(e.cls, "StandardDivisionID"))) continue;
            data.add(obj("meetingName", str(c, "meetingName"), "TeacherName", staffName(str(c, "StaffID")),
                    "AttendeesUrl", "https://portal.example/OnlineClass/" + str(c, "OnlineClassID"),
                    "StudentCurrentID", num(e.enrolment, "StudentCurrentID"), "SchoolID", num(school, "SchoolID"),
                    "StandardDivisionID", num(e.cls, "StandardDivisionID")));
        }
        return data.size() == 0 ? failR("No Class Found") : okR(data, "Success");
    }

    /** GET /OnlineClass/{OnlineClassID}: the class room page a class's AttendeesUrl opens. */
    Object onlineClassPage(String id) {
        JsonObject c = find(arr(school, "onlineClasses"), "OnlineClassID", id);
        if (c == null) {
            return new Raw(404, "text/html; charset=utf-8", "<html><body><p>No such class.</p></body></html>".getBytes(StandardCharsets.UTF_8));
        }
        String html = "<html><head><title>" + str(c, "meetingName") + "</title></head><body><h3>" + str(c, "meetingName")
                + "</h3><p>" + staffName(str(c, "StaffID")) + "</p><p>The class opens here at its time.</p></body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Retrofit getZoomEnable(SchoolID): whether the school holds Zoom classes. */
    Object zoomEnable(Req r) {
        if (!schoolMatches(r.p("SchoolID"))) {
            return obj("status", 0, "message", "School not found", "data", false);
        }
        return obj("status", 1, "message", "Success", "data", bool(school, "ZoomEnabled"));
    }

    /** Retrofit getZoomList(StudentCurrentID): the Zoom meetings of the student's division from today on. */
    Object zoomList(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        if (e == null || !bool(school, "ZoomEnabled")) {
            return failR("No Meeting Found");
        }
        JsonArray data = new JsonArray();
        for (JsonObject m : sortedByDateTime(arr(school, "zoomMeetings"), "start_time")) {
            if (!str(m, "StandardDivisionID").equals(str(e.cls, "StandardDivisionID")) || date(m, "start_time").isBefore(today)) continue;
            data.add(obj("id", num(m, "id"), "topic", str(m, "topic"), "type", 2, "start_time", str(m, "start_time"),
                    "duration", num(m, "duration"), "timezone", "Asia/Kolkata", "agenda", subjectName(str(m, "SubjectID")),
                    "join_url", "https://meet.zoom.example/j/" + str(m, "id") + "?pwd=" + str(m, "password"),
                    "password", str(m, "password"), "StaffID", num(m, "StaffID"), "TeacherName", staffName(str(m, "StaffID")),
                    "StandardDivisionID", str(m, "StandardDivisionID"), "SubjectID", num(m, "SubjectID"), "ActiveStatus", true));
        }
        return data.size() == 0 ? failR("No Meeting Found") : okR(data, "Success");
    }

    /** The vehicle whose StudentIDs hold the student of StudentCurrentID, or null. */
    private JsonObject vehicleOf(String studentCurrentId) {
        Enr e = byCurrentId.get(studentCurrentId);
        for (JsonElement el : arr(school, "vehicles")) {
            if (e != null && targets(el.getAsJsonObject(), "StudentIDs", str(e.student, "StudentID"))) return el.getAsJsonObject();
        }
        return null;
    }

    /** Retrofit getVehicleDetail(StudentCurrentID): the vehicle of the student's trip with its GPS DeviceID. */
    Object vehicleDetail(Req r) {
        JsonObject v = vehicleOf(r.p("StudentCurrentID"));
        if (v == null) {
            return obj("status", 0, "message", "No vehicle attached to this student", "data", null);
        }
        return okR(obj("VehicleNo", str(v, "VehicleNo"), "RouteName", str(v, "RouteName"), "DeviceID", str(v, "DeviceID")), "Success");
    }

    /** GET /SchoolViewController?Operation=webView&deviceName=: the tracking page of one GPS device. */
    Object trackingPage(Req r) {
        JsonObject v = find(arr(school, "vehicles"), "DeviceID", r.p("deviceName"));
        if (v == null || !r.p("Operation").equals("webView")) {
            return new Raw(404, "text/html; charset=utf-8", ("<html><body><p>No vehicle with device " + r.p("deviceName")
                    + ".</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        String html = "<html><head><title>" + str(v, "VehicleNo") + "</title></head><body><h3>" + str(v, "VehicleNo") + "</h3><p>"
                + str(v, "RouteName") + "</p><p>Position " + str(v, "Lat") + ", " + str(v, "Lng") + " - speed " + str(v, "Speed")
                + " km/h - engine " + str(v, "Active") + "</p></body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** GET GpsTracker/IMEI?StudentCurrentID=: the IMEI of the GPS device in the student's vehicle. */
    Object gpsImei(Req r) {
        JsonObject v = vehicleOf(r.p("StudentCurrentID"));
        return v == null ? fail("No vehicle attached to this student") : ok(new JsonPrimitive(str(v, "IMEI")));
    }

    /** GET GpsTracker/currentPosition?IMEI=: the vehicle's last position; numbers as text. */
    Object gpsPosition(Req r) {
        JsonObject v = find(arr(school, "vehicles"), "IMEI", r.p("IMEI"));
        if (v == null) {
            return fail("No device with this IMEI");
        }
        return ok(obj("VehicleNo", str(v, "VehicleNo"), "Active", str(v, "Active"), "Speed", str(v, "Speed"),
                "Lat", str(v, "Lat"), "Lng", str(v, "Lng")));
    }

    /**
     * Retrofit saveLectureFeedback(LectureFeedback): a JSON array of ratings (StudentCurrentID, Rdate,
     * SubjectId, StaffId, Rating 1-5) of lectures in the student's timetable; a second rating of the same
     * lecture on the same day replaces the first.
     */
    Object saveLectureFeedback(Req r) {
        JsonArray ratings = JsonParser.parseString(r.p("LectureFeedback")).getAsJsonArray();
        if (ratings.size() == 0) {
            return failR("No feedback given");
        }
        if (!school.has("lectureFeedback")) school.add("lectureFeedback", new JsonArray());
        JsonArray stored = school.getAsJsonArray("lectureFeedback");
        String message = "";
        for (JsonElement el : ratings) {
            JsonObject f = el.getAsJsonObject();
            Enr e = byCurrentId.get(str(f, "StudentCurrentID"));
            LocalDate d = parseDate(str(f, "Rdate"));
            double rating = dbl(f, "Rating");
            if (e == null || d == null || rating < 1 || rating > 5 || !lectureOn(e, d, str(f, "SubjectId"), str(f, "StaffId"))) {
                return failR("Feedback not saved: no such lecture of the student on " + str(f, "Rdate"));
            }
            JsonObject old = null;
            for (JsonElement s : stored) {
                JsonObject o = s.getAsJsonObject();
                if (str(o, "StudentCurrentID").equals(e.id()) && str(o, "Rdate").equals(d.toString())
                        && str(o, "SubjectId").equals(str(f, "SubjectId")) && str(o, "StaffId").equals(str(f, "StaffId"))) old = o;
            }
            if (old != null) stored.remove(old);
            stored.add(obj("StudentCurrentID", e.id(), "Rdate", d.toString(), "SubjectId", str(f, "SubjectId"),
                    "StaffId", str(f, "StaffId"), "Rating", rating));
            message = (old == null ? "Feedback saved: " : "Feedback updated: ") + (int) rating + " stars for "
                    + subjectName(str(f, "SubjectId")) + " (" + staffName(str(f, "StaffId")) + ")";
        }
        return okR(JsonNull.INSTANCE, message);
    }

    /** True when the student's class has that subject with that teacher on the day. */
    private boolean lectureOn(Enr e, LocalDate d, String subject, String staff) {
        for (JsonElement el : arr(e.cls, "periods")) {
            JsonObject p = el.getAsJsonObject();
            if (str(p, "SubjectID").equals(subject) && str(p, "StaffID").equals(staff)
                    && targets(p, "Days", d.getDayOfWeek().name())) return true;
        }
        return false;
    }

    /** GET StudentCurrentID, SchoolID, SchoolSessionID: the library books issued to the student in the session. */
    Object studentLibrary(Req r) {
        Enr e = enrolmentInSession(r);
        if (e == null || !schoolMatches(r.p("SchoolID"))) {
            return fail("No Books Found");
        }
        JsonObject library = school.getAsJsonObject("library");
        JsonArray data = new JsonArray();
        for (JsonObject issue : sorted(arr(library, "issues"), "IssueDate")) {
            if (!str(issue, "StudentID").equals(str(e.student, "StudentID"))
                    || !str(issue, "SchoolSessionID").equals(str(e.session, "SchoolSessionID"))) continue;
            JsonObject b = find(arr(library, "books"), "BookID", str(issue, "BookID"));
            data.add(obj("BookName", str(b, "BookName"), "AutherName", str(b, "AutherName"), "PublisherName", str(b, "PublisherName"),
                    "ISBN", str(b, "ISBN"), "Volume", str(b, "Volume"), "RackID", num(b, "RackID"), "RackName", str(b, "RackName"),
                    "BookShelfName", str(b, "BookShelfName"), "LibraryName", str(b, "LibraryName"),
                    "IssueDate", date(issue, "IssueDate").format(DMY_SLASH)));
        }
        return data.size() == 0 ? fail("No Books Found") : ok(data);
    }

    // ------------------------------------------------------------------ files

    /** A file the seed names (placeholder made from its extension) or one the app uploaded. */
    Raw file(String path) throws IOException {
        String key = path.toLowerCase();
        byte[] up = uploads.get(key);
        if (up != null) {
            return new Raw(200, typeOf(key), up);
        }
        if (!seedFiles.contains(key)) {
            return null;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (key.endsWith(".png") || key.endsWith(".jpg") || key.endsWith(".jpeg")) {
            return new Raw(200, typeOf(key), image(name, key.endsWith(".png") ? "png" : "jpg"));
        }
        if (key.endsWith(".pdf")) {
            return new Raw(200, "application/pdf", pdf(name));
        }
        return new Raw(200, "text/plain; charset=utf-8", ("Placeholder for " + name + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private static String typeOf(String key) {
        if (key.endsWith(".png")) return "image/png";
        if (key.endsWith(".jpg") || key.endsWith(".jpeg")) return "image/jpeg";
        if (key.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    /** A 96x96 image in a colour taken from the name. */
    private static byte[] image(String name, String format) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** A one-page PDF that shows the file name. */
    private static byte[] pdf(String name) {
        String text = "Placeholder: " + name.replaceAll("[()\\\\]", "");
        String content = "BT /F1 14 Tf 40 780 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            sb.append(String.format("%010d 00000 n \n", off));
        }
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ------------------------------------------------------------------ records

    private List<Enr> currentEnrolmentsOf(String mobile) {
        List<Enr> list = new ArrayList<>();
        if (mobile.isEmpty()) {
            return list;
        }
        for (JsonElement s : arr(seed, "students")) {
            if (digits(str(s.getAsJsonObject(), "CurAddressMobileNo")).equals(mobile)) {
                Enr e = currentEnrolment(s.getAsJsonObject());
                if (e != null) list.add(e);
            }
        }
        return list;
    }

    /** The student's enrolment in the session that holds today (or the latest session). */
    private Enr currentEnrolment(JsonObject student) {
        JsonObject current = null;
        for (JsonElement el : arr(seed, "sessions")) {
            JsonObject s = el.getAsJsonObject();
            if (inSession(s, today)) current = s;
        }
        if (current == null) {
            List<JsonObject> all = sorted(arr(seed, "sessions"), "StartDate");
            current = all.get(all.size() - 1);
        }
        for (Enr e : byCurrentId.values()) {
            if (e.student == student && e.session == current) return e;
        }
        return null;
    }

    /** The enrolment of StudentCurrentID, if it is in SchoolSessionID (when that is given). */
    private Enr enrolmentInSession(Req r) {
        Enr e = byCurrentId.get(r.p("StudentCurrentID"));
        if (e == null) return null;
        String session = r.p("SchoolSessionID");
        return session.isEmpty() || session.equals(str(e.session, "SchoolSessionID")) ? e : null;
    }

    private JsonObject studentHeader(Enr e) {
        return obj("StudentCurrentID", num(e.enrolment, "StudentCurrentID"), "StudentName", str(e.student, "StudentName"),
                "StudentPhotoFile", str(e.student, "StudentPhotoFile"), "SchoolID", num(school, "SchoolID"),
                "SchoolName", str(school, "SchoolName"), "SchoolLogoImageFile", str(school, "SchoolLogoImageFile"),
                "SchoolSessionID", num(e.session, "SchoolSessionID"),
                "SchoolStandardName", str(e.cls, "SchoolStandardName"), "StandardDivisionName", str(e.cls, "StandardDivisionName"),
                "Guids", str(e.student, "Guids"));
    }

    /** 1 present, 0 absent, -1 no attendance (weekend, holiday, outside the session, future, not taken). */
    private int attendance(Enr e, LocalDate d) {
        if (!inSession(e.session, d) || d.isAfter(today) || isWeekend(d) || holidayOn(d) != null
                || listed(e.student, "notTakenDates", d)) {
            return -1;
        }
        return listed(e.student, "absentDates", d) ? 0 : 1;
    }

    private boolean listed(JsonObject o, String key, LocalDate d) {
        for (JsonElement el : arr(o, key)) {
            if (LocalDate.parse(el.getAsString()).equals(d)) return true;
        }
        return false;
    }

    private boolean isWeekend(LocalDate d) {
        for (JsonElement el : arr(school, "WeekendDays")) {
            if (DayOfWeek.valueOf(el.getAsString().toUpperCase()) == d.getDayOfWeek()) return true;
        }
        return false;
    }

    private String holidayOn(LocalDate d) {
        for (JsonElement el : arr(school, "holidays")) {
            JsonObject h = el.getAsJsonObject();
            if (!d.isBefore(date(h, "FromDate")) && !d.isAfter(date(h, "ToDate"))) return str(h, "HolidayName");
        }
        return null;
    }

    private static boolean inSession(JsonObject session, LocalDate d) {
        return !d.isBefore(date(session, "StartDate")) && !d.isAfter(date(session, "EndDate"));
    }

    private boolean schoolMatches(String id) {
        return str(school, "SchoolID").equals(id);
    }

    private String subjectName(String id) {
        JsonObject s = find(arr(school, "subjects"), "SubjectID", id);
        return s == null ? "" : str(s, "SubjectName");
    }

    private String staffName(String id) {
        JsonObject s = find(arr(school, "staff"), "StaffID", id);
        return s == null ? "" : str(s, "StaffName");
    }

    /** Notices up to now, for the whole school or naming the student's standard or the student, oldest first. */
    private List<JsonObject> noticesOf(Enr e) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : sortedByDateTime(arr(school, "notices"), "Date")) {
            LocalDateTime at = dateTime(n, "Date");
            if (!inSession(e.session, at.toLocalDate()) || at.toLocalDate().isAfter(today)) continue;
            if (!targets(n, "SchoolStandardIDs", str(e.cls, "SchoolStandardID"))) continue;
            if (!targets(n, "StudentIDs", str(e.student, "StudentID"))) continue;
            list.add(n);
        }
        java.util.Collections.reverse(list);
        return list;
    }

    /** True when the record has no such list, or the list holds the value. */
    private static boolean targets(JsonObject o, String key, String value) {
        if (!o.has(key)) return true;
        for (JsonElement el : o.getAsJsonArray(key)) {
            if (el.getAsString().equals(value)) return true;
        }
        return false;
    }

    private List<JsonObject> homeworkOf(String division, LocalDate d, String subject) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement el : arr(school, "homework")) {
            JsonObject hw = el.getAsJsonObject();
            if (str(hw, "StandardDivisionID").equals(division) && date(hw, "Date").equals(d)
                    && (subject == null || str(hw, "SubjectID").equals(subject))) {
                list.add(hw);
            }
        }
        return list;
    }

    /** One homework as the app's Datum: teacher files, each with the student's submissions. */
    private JsonObject homeworkDatum(Enr e, JsonObject hw) {
        long detailId = toLong(str(hw, "StudentHomeworkID")) * 10000 + toLong(e.id()) % 10000;
        JsonArray files = arr(hw, "attachments");
        if (files.size() == 0) {
            files = new JsonArray();
            files.add(obj("StudentHomeworkAttachmentID", toLong(str(hw, "StudentHomeworkID")) * 100, "AttachmentTitle", "", "AttachmentFile", ""));
        }
        JsonArray list = new JsonArray();
        for (JsonElement el : files) {
            JsonObject f = el.getAsJsonObject();
            long attachId = toLong(str(f, "StudentHomeworkAttachmentID"));
            JsonArray mine = new JsonArray();
            String remarks = "";
            for (JsonElement s : arr(e.student, "submissions")) {
                JsonObject sub = s.getAsJsonObject();
                if (toLong(str(sub, "StudentHomeworkDetailID")) == detailId && toLong(str(sub, "StudentHomeworkAttachmentID")) == attachId) {
                    mine.add(obj("AttachmentTitle", str(sub, "AttachmentTitle"), "AttachmentFile", JsonNull.INSTANCE,
                            "StudentHomeworkDetailID", detailId, "StudentHomeworkAttachmentID", attachId,
                            "TeacherRemarks", str(sub, "TeacherRemarks"), "SubmitPath", fileUrl(str(sub, "SubmitPath")),
                            "StudentAttachmentList", JsonNull.INSTANCE));
                    if (!str(sub, "TeacherRemarks").isEmpty()) remarks = str(sub, "TeacherRemarks");
                }
            }
            if (mine.size() == 0) {
                mine.add(obj("AttachmentTitle", "", "AttachmentFile", JsonNull.INSTANCE, "StudentHomeworkDetailID", detailId,
                        "StudentHomeworkAttachmentID", attachId, "TeacherRemarks", "", "SubmitPath", "",
                        "StudentAttachmentList", JsonNull.INSTANCE));
            }
            list.add(obj("AttachmentTitle", str(f, "AttachmentTitle"), "AttachmentFile", fileUrl(str(f, "AttachmentFile")),
                    "StudentHomeworkDetailID", detailId, "StudentHomeworkAttachmentID", attachId,
                    "TeacherRemarks", remarks, "SubmitPath", str(mine.get(0).getAsJsonObject(), "SubmitPath"),
                    "StudentAttachmentList", mine));
        }
        JsonObject first = list.get(0).getAsJsonObject();
        return obj("StudentHomeworkID", num(hw, "StudentHomeworkID"), "SubjectID", num(hw, "SubjectID"),
                "SubjectIDName", subjectName(str(hw, "SubjectID")), "AttachmentFile", str(first, "AttachmentFile"),
                "AttachmentTitle", str(first, "AttachmentTitle"), "HomeworkDetail", str(hw, "HomeworkDetail"),
                "Date", date(hw, "Date").atStartOfDay().format(ISO_DT), "AttachmentList", list);
    }

    /** A file path as the full address the app downloads ("" stays ""). */
    private String fileUrl(String path) {
        return path.isEmpty() ? "" : str(seed, "fileBaseUrl") + path;
    }

    private JsonElement submittedJson(Req r) {
        List<String> candidates = new ArrayList<>();
        candidates.add(r.body);
        candidates.addAll(r.params.values());
        for (String c : candidates) {
            try {
                JsonElement el = JsonParser.parseString(c.trim());
                if (el.isJsonPrimitive() && el.getAsJsonPrimitive().isString()) {
                    el = JsonParser.parseString(el.getAsString());
                }
                if (el.isJsonArray() || el.isJsonObject()) return el;
            } catch (RuntimeException notJson) {
                // try the next candidate
            }
        }
        return null;
    }

    private static JsonArray single(JsonElement el) {
        JsonArray a = new JsonArray();
        a.add(el);
        return a;
    }

    private static JsonObject message(String text) {
        return obj("Date", LocalDateTime.now().withNano(0).format(ISO_DT), "CommunicationDetails", text,
                "CommunicationPassBy", "0", "IsRead", false);
    }

    private List<JsonObject> examsOf(Enr e) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement el : arr(school, "exams")) {
            JsonObject x = el.getAsJsonObject();
            if (str(x, "SchoolSessionID").equals(str(e.session, "SchoolSessionID"))
                    && str(x, "SchoolStandardID").equals(str(e.cls, "SchoolStandardID"))) {
                list.add(x);
            }
        }
        list.sort(Comparator.comparing(x -> papers(x).isEmpty() ? LocalDateTime.MAX : dateTime(papers(x).get(0), "ExamDateTime")));
        return list;
    }

    private static List<JsonObject> papers(JsonObject exam) {
        return sortedByDateTime(arr(exam, "papers"), "ExamDateTime");
    }

    /** Marks exist (and the result is published) for the exam, for one subject or any. */
    private boolean hasMarks(Enr e, JsonObject exam, String subject) {
        if (!bool(exam, "ResultPublished")) return false;
        for (JsonElement el : arr(e.student, "marks")) {
            JsonObject m = el.getAsJsonObject();
            if (str(m, "ExamTimeTableID").equals(str(exam, "ExamTimeTableID"))
                    && (subject == null || str(m, "SubjectID").equals(subject))) return true;
        }
        return false;
    }

    private JsonObject markOf(Enr e, JsonObject exam, String subject) {
        for (JsonElement el : arr(e.student, "marks")) {
            JsonObject m = el.getAsJsonObject();
            if (str(m, "ExamTimeTableID").equals(str(exam, "ExamTimeTableID")) && str(m, "SubjectID").equals(subject)) return m;
        }
        return null;
    }

    private String grade(double percent) {
        String best = "";
        double bestMin = -1;
        for (JsonElement el : arr(school, "grades")) {
            JsonObject g = el.getAsJsonObject();
            if (percent >= dbl(g, "MinPercent") && dbl(g, "MinPercent") > bestMin) {
                best = str(g, "Grade");
                bestMin = dbl(g, "MinPercent");
            }
        }
        return best;
    }

    /** Unpaid amount per fee head of the enrolment's session. */
    private JsonArray outstanding(Enr e) {
        String session = str(e.session, "SchoolSessionID");
        JsonArray heads = new JsonArray();
        for (JsonElement el : arr(e.student, "fees")) {
            JsonObject fee = el.getAsJsonObject();
            if (!str(fee, "SchoolSessionID").equals(session)) continue;
            double due = dbl(fee, "Amount");
            for (JsonElement p : arr(e.student, "payments")) {
                JsonObject pay = p.getAsJsonObject();
                if (str(pay, "SchoolSessionID").equals(session) && str(pay, "FeesName").equals(str(fee, "FeesName"))) {
                    due -= dbl(pay, "PaidAmount");
                }
            }
            if (due > 0) {
                heads.add(obj("FeesName", str(fee, "FeesName"), "OutStandingAmount", money(due)));
            }
        }
        return heads;
    }

    // ------------------------------------------------------------------ JSON and date helpers

    static JsonObject ok(JsonElement data) {
        return obj("status", "1", "message", "Success", "data", data);
    }

    static JsonObject fail(String message) {
        return obj("status", "0", "message", message, "data", JsonNull.INSTANCE);
    }

    static JsonObject okR(JsonElement data, String message) {
        return obj("status", 1, "message", message, "data", data);
    }

    static JsonObject failR(String message) {
        return obj("status", 0, "message", message, "data", new JsonArray());
    }

    /** obj("name", value, ...) with String, Number, Boolean, JsonElement or null values. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static int num(JsonObject o, String key) {
        return toInt(str(o, key), 0);
    }

    static double dbl(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static boolean bool(JsonObject o, String key) {
        return Boolean.parseBoolean(str(o, key));
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || !v.isJsonArray() ? new JsonArray() : v.getAsJsonArray();
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement el : a) {
            if (str(el.getAsJsonObject(), key).equals(value)) return el.getAsJsonObject();
        }
        return null;
    }

    /** The records in order of a text key (seed dates are ISO, so this is date order). */
    static List<JsonObject> sorted(JsonArray a, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement el : a) list.add(el.getAsJsonObject());
        list.sort(Comparator.comparing((JsonObject o) -> str(o, key)));
        return list;
    }

    static List<JsonObject> sortedByDateTime(JsonArray a, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement el : a) list.add(el.getAsJsonObject());
        list.sort(Comparator.comparing((JsonObject o) -> dateTime(o, key)));
        return list;
    }

    static int toInt(String s, int otherwise) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static long toLong(String s) {
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String digits(String s) {
        String d = s.replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    static String money(double v) {
        return String.format(EN, "%.2f", v);
    }

    static LocalDate min(LocalDate a, LocalDate b) {
        return a.isBefore(b) ? a : b;
    }

    static LocalDate date(JsonObject o, String key) {
        return dateTime(o, key).toLocalDate();
    }

    /** A seed date "yyyy-MM-dd" or date-time "yyyy-MM-ddTHH:mm[:ss]". */
    static LocalDateTime dateTime(JsonObject o, String key) {
        String s = str(o, key);
        return s.contains("T") ? LocalDateTime.parse(s.length() == 16 ? s + ":00" : s) : LocalDate.parse(s).atStartOfDay();
    }

    private static final Pattern YMD = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
    private static final Pattern DMY = Pattern.compile("(\\d{1,2})[-/](\\d{1,2})[-/](\\d{4})");

    /** A date the app sends: yyyy-MM-dd, dd/MM/yyyy, dd-MM-yyyy or d-M-yyyy (a time part is ignored). */
    static LocalDate parseDate(String s) {
        String day = s.trim().split("[T ]")[0];
        try {
            Matcher m = YMD.matcher(day);
            if (m.matches()) return LocalDate.of(toInt(m.group(1), 0), toInt(m.group(2), 0), toInt(m.group(3), 0));
            m = DMY.matcher(day);
            if (m.matches()) return LocalDate.of(toInt(m.group(3), 0), toInt(m.group(2), 0), toInt(m.group(1), 0));
        } catch (RuntimeException badDate) {
            return null;
        }
        return null;
    }

    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?(T.*)?");

    /** Replaces seed dates written as "today", "today-3" or "today+2T10:30" by real dates. */
    private JsonElement resolve(JsonElement el) {
        if (el.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : el.getAsJsonObject().entrySet()) {
                entry.setValue(resolve(entry.getValue()));
            }
        } else if (el.isJsonArray()) {
            JsonArray a = el.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i)));
        } else if (el.isJsonPrimitive() && el.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(el.getAsString());
            if (m.matches()) {
                LocalDate d = today.plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", "")));
                return new JsonPrimitive(d + (m.group(2) == null ? "" : m.group(2)));
            }
        }
        return el;
    }

    /** Every "/Uploads/..." path in the seed is a file that can be downloaded. */
    private void collectFiles(JsonElement el) {
        if (el.isJsonObject()) {
            el.getAsJsonObject().entrySet().forEach(e -> collectFiles(e.getValue()));
        } else if (el.isJsonArray()) {
            el.getAsJsonArray().forEach(this::collectFiles);
        } else if (el.isJsonPrimitive() && el.getAsString().startsWith("/Uploads/")) {
            seedFiles.add(el.getAsString().toLowerCase());
        }
    }
}
