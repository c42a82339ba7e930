/*
 * Plain holder of student, class, school and exam details. It has no Gson annotations, so a
 * default Gson would use the Java field names as JSON keys. Every String field stays null until it
 * is set, and clicked starts as false. All identifiers are kept as Strings, including ones that
 * other model classes hold as Integer, so callers handle them as text.
 */
package com.raldavia.ParentApp.Model;

public class StudentObject {
    /**
     * Every ID here is text, so equality needs equals. An Integer ID of 7 read through another
     * model only matches after String.valueOf(7) turns it into "7".
     */
    private String studentID,studentCurrentID,schoolStandardID,schoolStandardName,standardDivisionID,standardDivisionName,studentName,studentPhotoFile;
    /**
     * Examname and Examid start with a capital letter, so a default-configured Gson binds them to
     * the keys "Examname" and "Examid", unlike the lower-case keys of the fields around them.
     */
    private String schoolID, schoolSessionID,guid,Examname,Examid;
    private String admissionid, diasno,fatherno,fathername,grno, rollno,firstName,middleName,lastName;

    public String getGrno() {
        return grno;
    }

    public void setGrno(String grno) {
        this.grno = grno;
    }

    public String getRollno() {
        return rollno;
    }

    public void setRollno(String rollno) {
        this.rollno = rollno;
    }

    public String getDiasno() {
        return diasno;
    }

    public void setDiasno(String diasno) {
        this.diasno = diasno;
    }

    public String getAdmissionid() {
        return admissionid;
    }

    public void setAdmissionid(String admissionid) {
        this.admissionid = admissionid;
    }

    /**
     * Starts as false and is the only field that is not a String. Nothing in this class changes it
     * except setClicked.
     */
    private boolean clicked;
    private String schoolName,schoolLogoFile;

    public String getFathername() {
        return fathername;
    }

    public void setFathername(String fathername) {
        this.fathername = fathername;
    }

    public String getFatherno() {
        return fatherno;
    }

    public void setFatherno(String fatherno) {
        this.fatherno = fatherno;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getExamname() {
        return Examname;
    }

    /**
     * Assigns to the capitalised field directly. The parameter differs from it in case, so no
     * this. prefix is needed to tell them apart.
     */
    public void setExamname(String examname) {
        Examname = examname;
    }

    public String getExamid() {
        return Examid;
    }

    public void setExamid(String examid) {
        Examid = examid;
    }

    public String getSchoolID() {
        return schoolID;
    }

    public void setSchoolID(String schoolID) {
        this.schoolID = schoolID;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolSessionID() {
        return schoolSessionID;
    }

    public void setSchoolSessionID(String schoolSessionID) {
        this.schoolSessionID = schoolSessionID;
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getStudentCurrentID() {
        return studentCurrentID;
    }

    public void setStudentCurrentID(String studentCurrentID) {
        this.studentCurrentID = studentCurrentID;
    }

    public String getSchoolStandardID() {
        return schoolStandardID;
    }

    public void setSchoolStandardID(String schoolStandardID) {
        this.schoolStandardID = schoolStandardID;
    }

    public String getSchoolStandardName() {
        return schoolStandardName;
    }

    public void setSchoolStandardName(String schoolStandardName) {
        this.schoolStandardName = schoolStandardName;
    }

    public String getStandardDivisionID() {
        return standardDivisionID;
    }

    public String getSchoolLogoFile() {
        return schoolLogoFile;
    }

    public void setSchoolLogoFile(String schoolLogoFile) {
        this.schoolLogoFile = schoolLogoFile;
    }

    public void setStandardDivisionID(String standardDivisionID) {
        this.standardDivisionID = standardDivisionID;
    }

    public String getStandardDivisionName() {
        return standardDivisionName;
    }

    public void setStandardDivisionName(String standardDivisionName) {
        this.standardDivisionName = standardDivisionName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Returns the stored full name as it was set. It is not built from firstName, middleName and
     * lastName, so the two can disagree if only one side is updated.
     */
    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentPhotoFile() {
        return studentPhotoFile;
    }

    public void setStudentPhotoFile(String studentPhotoFile) {
        this.studentPhotoFile = studentPhotoFile;
    }
}
