/*
 * Holds one subject's result line: name, obtained and total marks, grade, result text, date, exam
 * type and absent/fail flags. It has no Gson annotations and is filled through its setters. The
 * primitive fields default to 0, 0.0 and false, so an unset value cannot be told apart from a real
 * zero.
 */
package com.raldavia.ParentApp.Model;

public class ViewResultObject {
    private String subjectName,result,subjectExamType;
    /**
     * A double, so fractional marks such as 37.5 are kept, while totalMarks is an int.
     * obtainMarkes / totalMarks gives 0.75 for 37.5 of 50, but Infinity or NaN while totalMarks is
     * still 0.
     */
    private double obtainMarkes;
    private int totalMarks;
    private boolean absentinsubject,failinsubject;
    /**
     * These four fields have package access, so classes in the same package can read or write them
     * without going through the accessors.
     */
    String date;
    String obtainedGrade;
    int typeId;
    /**
     * Stored as an int, not a boolean; this class gives no meaning to its values.
     */
    int isinclude;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getObtainedGrade() {
        return obtainedGrade;
    }

    public void setObtainedGrade(String obtainedGrade) {
        this.obtainedGrade = obtainedGrade;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getIsinclude() {
        return isinclude;
    }

    public void setIsinclude(int isinclude) {
        this.isinclude = isinclude;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public double getObtainMarkes() {
        return obtainMarkes;
    }

    public void setObtainMarkes(double obtainMarkes) {
        this.obtainMarkes = obtainMarkes;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }

    public boolean getAbsentInSubject() {
        return absentinsubject;
    }

    public void setAbsentInSubject(boolean absentinsubject) {
        this.absentinsubject = absentinsubject;
    }
    public boolean getFailInSubject() {
        return failinsubject;
    }

    public void setFailInSubject(boolean failinsubject) {
        this.failinsubject = failinsubject;
    }

    public String getSubjectExamType() {
        return subjectExamType;
    }

    public void setSubjectExamType(String subjectExamType) {
        this.subjectExamType = subjectExamType;
    }
}
