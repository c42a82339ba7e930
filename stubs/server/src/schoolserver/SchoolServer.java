// Stand-in for the school web API the app calls on its *.example hosts (not served): a small
// HTTP + HTTPS server on 127.0.0.1 that answers from seed.json and keeps what the app posts.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves every path the app calls, whatever the host (the hosts file points all of them at
 * 127.0.0.1). Paths are matched without regard to case ("/test/API/" and "/test/api/" both
 * occur) and with doubled slashes folded. Any other GET is looked up as a file.
 *
 * Start: java -cp gson.jar:classes schoolserver.SchoolServer seed.json
 * System properties: school.bind (127.0.0.1), school.http.port (80), school.https.port (443,
 * -1 = no https), school.keystore (target/server.p12 next to the seed), school.keystore.password
 * (changeit).
 */
public final class SchoolServer {

    /** One endpoint: answers a request with a JsonElement or a {@link Raw} body. */
    interface Endpoint {
        Object answer(Req r) throws Exception;
    }

    /** A request as the endpoints see it: parameters from the query string and a form body. */
    static final class Req {
        String method;
        String path;
        String body = "";
        String contentType = "";
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        /** Parameter value, trimmed; "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }
    }

    /** A non-JSON answer (files, pages). */
    static final class Raw {
        final int code;
        final String type;
        final byte[] bytes;

        Raw(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Paths (lower case) asked for over plain http: the tests read from it which calls went unencrypted. */
    public static final Set<String> PLAIN_HTTP_PATHS = ConcurrentHashMap.newKeySet();

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final SchoolData data;
    private final Map<String, Endpoint> routes = new LinkedHashMap<>();
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    public SchoolServer(Path seed) throws IOException {
        data = new SchoolData(seed);
        String api = "/test/api/";
        // The start and the sign-in
        routes.put(api + "mobilenoverification", data::mobileNoVerification);
        routes.put(api + "mobilenoverificationotpverify", data::mobileNoVerificationOtpVerify);
        routes.put(api + "registerstudents", data::registerStudents);
        routes.put(api + "logoutstatus", data::logoutStatus);
        routes.put(api + "studentdetailsfromstudentcurrentidcurrentsessionstatus", data::currentSessionStatus);
        routes.put(api + "getsessiondetail", data::sessionDetail);
        routes.put(api + "mobilemenuorganizationwise", data::menus);
        routes.put(api + "todayattendancev1", data::todayAttendance);
        routes.put(api + "todaynotification", data::todayNotification);
        routes.put(api + "studenthomeworkdetail/todayhomework", data::todayHomework);
        routes.put(api + "mobileupdate/getmobileupdatedatas", data::mobileUpdate);
        // Attendance
        routes.put(api + "studentattendancemonthwise", data::attendanceMonth);
        routes.put(api + "studentattendanceyearwise", data::attendanceYear);
        routes.put(api + "studentworkingdaysofschoolsession", data::workingDays);
        // Timetables, holidays, diary, events
        routes.put(api + "subjecttimetable", data::subjectTimeTable);
        routes.put(api + "examtimetablelist", data::examList);
        routes.put(api + "examtimetablesubjectdetaillist", data::examSubjects);
        routes.put(api + "holidaylist", data::holidays);
        routes.put(api + "studentdiary", data::diary);
        routes.put(api + "eventcalender", data::events);
        // Results
        routes.put(api + "studentmarksresultofexam", data::marksOfExam);
        routes.put(api + "studentstandardsubjects", data::standardSubjects);
        routes.put(api + "examtimetablelistsubjectwise", data::examListOfSubject);
        routes.put(api + "studentexamresultperformance", data::resultPerformance);
        // Fees
        routes.put(api + "studentoutstandingfees", data::outstandingFees);
        routes.put(api + "studentpreviousoutstandingfees", data::previousOutstandingFees);
        routes.put(api + "studentpaidfees", data::paidFees);
        routes.put(api + "isonlinepaymentuser", data::onlinePaymentUser);
        // Homework
        routes.put(api + "studenthomeworkdetail", data::homework);
        routes.put(api + "studenthomeworkdetail/homeworksubject", data::homeworkSubjects);
        routes.put(api + "studenthomeworkdetail/homeworkdates", data::homeworkDates);
        routes.put(api + "studenthomeworkdetail/addmultipleuserhomework", data::submitHomework);
        routes.put(api + "classwork", data::classwork);
        // Notices, chat, gallery, leave
        routes.put(api + "studentnotificationdetail", data::notices);
        routes.put(api + "parentscommunication", data::communication);
        routes.put(api + "parentcommunicationreplymsg", data::communicationReply);
        routes.put(api + "photogallery", data::gallery);
        routes.put(api + "studentleaveapply", data::leave);
        // LMS and quizzes
        routes.put(api + "subjectlist", data::lmsSubjects);
        routes.put(api + "chapterlist", data::lmsChapters);
        routes.put(api + "detaillist", data::lmsDetails);
        routes.put(api + "standardlist", data::lmsStandards);
        routes.put(api + "apikey", data::apiKey);
        routes.put(api + "addsubscription", data::addSubscription);
        routes.put(api + "quizlist", data::quizList);
        routes.put(api + "startvalidation", data::startValidation);
        routes.put(api + "questionlist", data::questionList);
        routes.put(api + "adduserexam", data::addUserExam);
        routes.put(api + "resultdata", data::resultData);
        // Online and Zoom classes, bus, lecture feedback, library
        routes.put(api + "classlist", data::classList);
        routes.put(api + "zoomenable", data::zoomEnable);
        routes.put(api + "zoomlist", data::zoomList);
        routes.put(api + "vehicledetail", data::vehicleDetail);
        routes.put("/schoolviewcontroller", data::trackingPage);
        routes.put(api + "gpstracker/imei", data::gpsImei);
        routes.put(api + "gpstracker/currentposition", data::gpsPosition);
        routes.put(api + "savelecturefeedback", data::saveLectureFeedback);
        routes.put(api + "studentlibrary", data::studentLibrary);
    }

    public static void main(String[] args) throws Exception {
        Path seed = Paths.get(args.length > 0 ? args[0] : "stubs/server/seed.json");
        SchoolServer server = new SchoolServer(seed);
        Path defaultStore = seed.toAbsolutePath().getParent().resolve("target").resolve("server.p12");
        server.start(System.getProperty("school.bind", "127.0.0.1"),
                Integer.getInteger("school.http.port", 80),
                Integer.getInteger("school.https.port", 443),
                Paths.get(System.getProperty("school.keystore", defaultStore.toString())),
                System.getProperty("school.keystore.password", "changeit"));
    }

    /** Starts http on httpPort and, when httpsPort is not negative, https with the keystore. */
    public void start(String bind, int httpPort, int httpsPort, Path keystore, String password) throws Exception {
        pool = Executors.newCachedThreadPool();
        http = HttpServer.create(new InetSocketAddress(bind, httpPort), 0);
        http.createContext("/", ex -> handle(ex, "http"));
        http.setExecutor(pool);
        http.start();
        System.out.println("SchoolServer: http on " + bind + ":" + http.getAddress().getPort());
        if (httpsPort >= 0) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keystore)) {
                ks.load(in, password.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(bind, httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", ex -> handle(ex, "https"));
            https.setExecutor(pool);
            https.start();
            System.out.println("SchoolServer: https on " + bind + ":" + https.getAddress().getPort());
        }
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int httpsPort() {
        return https == null ? -1 : https.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    private void handle(HttpExchange ex, String scheme) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            if ("http".equals(scheme)) {
                PLAIN_HTTP_PATHS.add(r.path.toLowerCase());
            }
            addPairs(r.params, ex.getRequestURI().getRawQuery());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            r.contentType = ct == null ? "" : ct.toLowerCase();
            r.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (r.contentType.contains("x-www-form-urlencoded")) {
                addPairs(r.params, r.body);
            }
            Object answer;
            synchronized (data) {
                answer = dispatch(r);
            }
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                code = raw.code;
                type = raw.type;
                out = raw.bytes;
            } else {
                out = GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = GSON.toJson(SchoolData.fail("Server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(r.method + " " + scheme + "://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI()
                + (r.body.isEmpty() ? "" : " body=" + shorten(r.body)) + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(r.method)) {
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Object dispatch(Req r) throws Exception {
        String key = r.path.replaceAll("/{2,}", "/").toLowerCase();
        if (key.length() > 1 && key.endsWith("/")) {
            key = key.substring(0, key.length() - 1);
        }
        Endpoint e = routes.get(key);
        if (e != null) {
            return e.answer(r);
        }
        if (key.startsWith("/onlinepayment/")) {
            return data.paymentPage(key.substring("/onlinepayment/".length()));
        }
        if (key.startsWith("/onlineclass/")) {
            return data.onlineClassPage(key.substring("/onlineclass/".length()));
        }
        Raw file = data.file(URLDecoder.decode(r.path.replaceAll("/{2,}", "/"), "UTF-8"));
        if (file != null) {
            return file;
        }
        return new Raw(404, "application/json; charset=utf-8",
                GSON.toJson(SchoolData.fail("Not found: " + r.path)).getBytes(StandardCharsets.UTF_8));
    }

    /** Adds name=value pairs of a query string or form body; "+" is taken as a space. */
    private static void addPairs(Map<String, String> into, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s; // a raw "%" that is not an escape: keep the text as sent
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    private static String shorten(String s) {
        return s.length() <= 300 ? s : s.substring(0, 300) + "...(" + s.length() + " chars)";
    }
}
