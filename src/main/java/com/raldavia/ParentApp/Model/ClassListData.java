/*
 * Holds one record that Gson decodes from a JSON response and can encode back, with each field
 * bound to a JSON key through @SerializedName. Gson reads and writes the fields directly by
 * reflection. The public getters and setters serve only Java callers and have no part in the JSON
 * mapping. Every field is a boxed or reference type and starts as null, so a caller can tell an
 * absent or null key from one sent as 0 or false. No method derives, validates or links one field
 * with another: each setter stores its argument as given, and each getter returns the stored
 * reference.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassListData {

    /**
     * Gson matches key names case-sensitively, so the JSON must spell this key exactly
     * "AttendeesUrl". A response that sends "attendeesUrl" leaves the field null without raising
     * any error, because unknown keys are ignored.
     */
    @SerializedName("AttendeesUrl")
    @Expose
    private String attendeesUrl;

    /**
     * Unlike most neighbouring keys, this one starts with a lowercase letter. The annotation pins
     * that spelling, so changing it to match the capitalised style of the rest would make the
     * field stop binding and stay null.
     */
    @SerializedName("meetingName")
    @Expose
    private String meetingName;

    /**
     * The Java name teachername differs in case from the key "TeacherName". Binding goes through
     * the annotation alone, so the field or its accessors can be renamed without touching the
     * JSON, but the annotation text must keep the exact key.
     */
    @SerializedName("TeacherName")
    @Expose
    private String teachername;

    /**
     * Gson fills this Integer from a JSON number and also from a numeric string such as "42". A
     * fractional value like 42.5, or one outside the int range, makes the whole fromJson call fail
     * with a JsonSyntaxException instead of leaving only this field null.
     */
    @SerializedName("StudentID")
    @Expose
    private Integer studentID;
    @SerializedName("OrganisationID")
    @Expose
    private Integer organisationID;
    /**
     * Starts the pattern, repeated through the class, of an ID with a companion IDName and often
     * an IDSelectList. Each of the three binds from its own key and is set on its own. Nothing
     * here checks that the name belongs to the ID, and changing the ID through its setter leaves
     * the name as it was.
     */
    @SerializedName("SchoolSessionID")
    @Expose
    private Integer schoolSessionID;
    @SerializedName("SchoolSessionIDName")
    @Expose
    private String schoolSessionIDName;
    @SerializedName("SchoolStandardID")
    @Expose
    private Integer schoolStandardID;
    @SerializedName("SchoolAdmissionStandardID")
    @Expose
    private Integer schoolAdmissionStandardID;
    @SerializedName("SchoolAdmissionStandardIDName")
    @Expose
    private String schoolAdmissionStandardIDName;
    /**
     * Because the field is typed Object, Gson chooses the Java type from the JSON value itself: an
     * array becomes an ArrayList, an object a LinkedTreeMap, a number a Double, and a string a
     * String. A caller must check the runtime type before casting. For example, a value of [3, 4]
     * yields a list holding 3.0 and 4.0, not Integers.
     */
    @SerializedName("SchoolStandardIDSelectList")
    @Expose
    private Object schoolStandardIDSelectList;
    @SerializedName("SchoolStandardIDName")
    @Expose
    private String schoolStandardIDName;
    @SerializedName("StandardDivisionID")
    @Expose
    private Integer standardDivisionID;
    @SerializedName("StandardDivisionIDSelectList")
    @Expose
    private Object standardDivisionIDSelectList;
    @SerializedName("StandardDivisionIDName")
    @Expose
    private String standardDivisionIDName;
    /**
     * The explicit null initializer gives the same starting value as the default. Gson replaces
     * the reference with a new list only when the key is present and not null. With Object as the
     * element type, numeric entries arrive as Double, so [101, 102] reads back as 101.0 and 102.0.
     */
    @SerializedName("StudentIDList")
    @Expose
    private List<Object> studentIDList = null;
    /**
     * Bound separately from StudentID above and from NextStudentCurrentID further down. The class
     * stores the three independently and derives none of them from another.
     */
    @SerializedName("StudentCurrentID")
    @Expose
    private Integer studentCurrentID;
    @SerializedName("SchoolID")
    @Expose
    private Integer schoolID;
    @SerializedName("SchoolIDName")
    @Expose
    private String schoolIDName;
    @SerializedName("SchoolIDSelectList")
    @Expose
    private Object schoolIDSelectList;
    @SerializedName("AdmissionSessionID")
    @Expose
    private Integer admissionSessionID;
    @SerializedName("AdmissionSessionIDName")
    @Expose
    private String admissionSessionIDName;
    @SerializedName("AdmissionSessionIDSelectList")
    @Expose
    private Object admissionSessionIDSelectList;
    @SerializedName("SchoolIDList")
    @Expose
    private Object schoolIDList;
    @SerializedName("StandardDivisionIDs")
    @Expose
    private Object standardDivisionIDs;
    /**
     * The Java name starts with a lowercase g while the key and the accessors use "GRNo". Gson
     * follows the annotation, so the field name has no effect on the JSON.
     */
    @SerializedName("GRNo")
    @Expose
    private String gRNo;
    /**
     * Filled from its own key and never reconciled with the text field above. "00123" there can
     * sit beside 123 here, or beside null when the response sends only one of the two keys.
     */
    @SerializedName("intGRNo")
    @Expose
    private Integer intGRNo;
    /**
     * Like the registration-number pair, the admission number comes as a String here and as an
     * Integer under "intAdmissionID". The two are parsed independently, and neither setter updates
     * the other.
     */
    @SerializedName("AdmissionID")
    @Expose
    private String admissionID;
    @SerializedName("intAdmissionID")
    @Expose
    private Integer intAdmissionID;
    /**
     * Every date in this class is a plain String. Gson stores the text the server sends without
     * parsing or checking its format, so comparing or sorting dates requires the caller to parse
     * them first.
     */
    @SerializedName("AdmissionDate")
    @Expose
    private String admissionDate;
    /**
     * The str-prefixed key and its From and To companions are three more separate strings. Each is
     * filled only if its own key appears, and none is derived from AdmissionDate or from the
     * others.
     */
    @SerializedName("strAdmissionDate")
    @Expose
    private String strAdmissionDate;
    @SerializedName("strAdmissionDateFrom")
    @Expose
    private String strAdmissionDateFrom;
    @SerializedName("strAdmissionDateTo")
    @Expose
    private String strAdmissionDateTo;
    /**
     * Stored as text, while intRollNo below holds the same kind of value as an Integer. Sorting by
     * this field compares strings, so "10" comes before "9"; sorting by intRollNo puts 9 before
     * 10.
     */
    @SerializedName("RollNo")
    @Expose
    private String rollNo;
    @SerializedName("intRollNo")
    @Expose
    private Integer intRollNo;
    /**
     * Filled only from its key. Nothing in the class computes it from StudentCurrentID, so the two
     * can hold unrelated numbers.
     */
    @SerializedName("NextStudentCurrentID")
    @Expose
    private Integer nextStudentCurrentID;
    /**
     * A boxed Boolean has three states: true, false, and null when the key is missing or null.
     * Writing if (getIsNewAdmission()) unboxes it and throws NullPointerException in the null
     * case. Boolean.TRUE.equals(getIsNewAdmission()) treats null as false.
     */
    @SerializedName("IsNewAdmission")
    @Expose
    private Boolean isNewAdmission;
    @SerializedName("FeesCategoryID")
    @Expose
    private Integer feesCategoryID;
    @SerializedName("FeesCategoryIDName")
    @Expose
    private String feesCategoryIDName;
    @SerializedName("FeesCategoryIDSelectList")
    @Expose
    private Object feesCategoryIDSelectList;
    /**
     * Bound independently of StudentRefineFeesDetailsList further down. A true here does not make
     * that list non-null, and an empty list does not set this flag to false.
     */
    @SerializedName("IsRefineFees")
    @Expose
    private Boolean isRefineFees;
    /**
     * Declared Integer, although SchoolCode further down is a String. A quoted numeric value such
     * as "305" still binds, but a value with letters in it makes the whole parse fail.
     */
    @SerializedName("StudentCode")
    @Expose
    private Integer studentCode;
    @SerializedName("GroupID")
    @Expose
    private Integer groupID;
    @SerializedName("GroupIDName")
    @Expose
    private String groupIDName;
    @SerializedName("GroupIDSelectList")
    @Expose
    private Object groupIDSelectList;
    @SerializedName("ActivityHouse")
    @Expose
    private String activityHouse;
    @SerializedName("FeesConcessionProfileID")
    @Expose
    private Integer feesConcessionProfileID;
    /**
     * Declared Object, although most IDName fields are String. A text value arrives as a String
     * but must be cast before use. String.valueOf(getFeesConcessionProfileIDName()) gives text
     * without a cast and yields "null" when the key was missing.
     */
    @SerializedName("FeesConcessionProfileIDName")
    @Expose
    private Object feesConcessionProfileIDName;
    @SerializedName("FeesConcessionProfileIDSelectList")
    @Expose
    private Object feesConcessionProfileIDSelectList;
    @SerializedName("FeesConcessionID")
    @Expose
    private Integer feesConcessionID;
    @SerializedName("FeesConcessionIDSelectList")
    @Expose
    private Object feesConcessionIDSelectList;
    /**
     * Each name part has a companion "label" field typed Object and bound from its own key. The
     * label and the name are not linked, and setting a name leaves its label unchanged.
     */
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("FirstNamelabel")
    @Expose
    private Object firstNamelabel;
    @SerializedName("MiddleName")
    @Expose
    private String middleName;
    @SerializedName("MiddleNamelabel")
    @Expose
    private Object middleNamelabel;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("LastNamelabel")
    @Expose
    private Object lastNamelabel;
    /**
     * Read from its own key and not built from FirstName, MiddleName and LastName. Changing a name
     * part through its setter leaves this value as it was.
     */
    @SerializedName("FullName")
    @Expose
    private String fullName;
    /**
     * Likewise filled as delivered. Updating FullName or RollNo through their setters does not
     * rewrite this combined string.
     */
    @SerializedName("FullNameAndRollNo")
    @Expose
    private String fullNameAndRollNo;
    /**
     * Only the ID and its display name arrive here. Turning one into the other is up to the
     * caller, since the class holds no mapping between them.
     */
    @SerializedName("GenderID")
    @Expose
    private Integer genderID;
    @SerializedName("GenderIDName")
    @Expose
    private String genderIDName;
    @SerializedName("GenderIDSelectList")
    @Expose
    private Object genderIDSelectList;
    /**
     * Age and BirthdayMonth further down come from their own keys. Nothing here computes them from
     * this string, so setting a new birth date leaves both unchanged.
     */
    @SerializedName("BirthDate")
    @Expose
    private String birthDate;
    @SerializedName("strBirthDate")
    @Expose
    private String strBirthDate;
    @SerializedName("strBirthDateFrom")
    @Expose
    private String strBirthDateFrom;
    @SerializedName("strBirthDateTo")
    @Expose
    private String strBirthDateTo;
    @SerializedName("BirthPlace")
    @Expose
    private String birthPlace;
    /**
     * Religion, caste, caste category, nationality, mother tongue and blood group each repeat the
     * ID, IDName and IDSelectList triple. As elsewhere, the three values bind from separate keys,
     * and a change to one is not mirrored in the others.
     */
    @SerializedName("ReligionID")
    @Expose
    private Integer religionID;
    @SerializedName("ReligionIDName")
    @Expose
    private String religionIDName;
    @SerializedName("ReligionIDSelectList")
    @Expose
    private Object religionIDSelectList;
    @SerializedName("CastID")
    @Expose
    private Integer castID;
    @SerializedName("CastIDName")
    @Expose
    private String castIDName;
    @SerializedName("CastIDSelectList")
    @Expose
    private Object castIDSelectList;
    @SerializedName("CastCategoryID")
    @Expose
    private Integer castCategoryID;
    @SerializedName("CastCategoryIDName")
    @Expose
    private String castCategoryIDName;
    @SerializedName("CastCategoryIDSelectList")
    @Expose
    private Object castCategoryIDSelectList;
    @SerializedName("NationalityID")
    @Expose
    private Integer nationalityID;
    @SerializedName("NationalityIDName")
    @Expose
    private String nationalityIDName;
    @SerializedName("NationalityIDSelectList")
    @Expose
    private Object nationalityIDSelectList;
    @SerializedName("MotherTongueID")
    @Expose
    private Integer motherTongueID;
    @SerializedName("MotherTongueIDName")
    @Expose
    private String motherTongueIDName;
    @SerializedName("MotherTongueIDSelectList")
    @Expose
    private Object motherTongueIDSelectList;
    @SerializedName("BloodGroupID")
    @Expose
    private Integer bloodGroupID;
    @SerializedName("BloodGroupIDName")
    @Expose
    private String bloodGroupIDName;
    @SerializedName("BloodGroupIDSelectList")
    @Expose
    private Object bloodGroupIDSelectList;
    /**
     * Kept as a String. If the server sends a bare JSON number, Gson stores its literal text, so
     * no int range limit applies to this field.
     */
    @SerializedName("AadharNo")
    @Expose
    private String aadharNo;
    @SerializedName("DiseNo")
    @Expose
    private String diseNo;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("BankBranchName")
    @Expose
    private String bankBranchName;
    @SerializedName("IFSCcode")
    @Expose
    private String iFSCcode;
    /**
     * As a String, the account number keeps leading zeros such as "0012" and any length of digits.
     * An Integer field would reject values above 2147483647 and fail the parse.
     */
    @SerializedName("BankAccountNumber")
    @Expose
    private String bankAccountNumber;
    /**
     * Only the text reference from the JSON is stored. This class does not load, check or resolve
     * the file it names, and the same holds for the other PhotoFile and logo fields.
     */
    @SerializedName("StudentPhotoFile")
    @Expose
    private String studentPhotoFile;
    /**
     * The current-address block mirrors the permanent-address block below key for key. The class
     * never copies one block into the other, so making them equal means calling each setter in
     * turn.
     */
    @SerializedName("CurAddressCountryID")
    @Expose
    private Integer curAddressCountryID;
    @SerializedName("CurAddressCountryIDName")
    @Expose
    private String curAddressCountryIDName;
    @SerializedName("CurAddressCountryIDSelectList")
    @Expose
    private Object curAddressCountryIDSelectList;
    @SerializedName("CurAddressStateID")
    @Expose
    private Integer curAddressStateID;
    @SerializedName("CurAddressStateIDName")
    @Expose
    private String curAddressStateIDName;
    @SerializedName("CurAddressStateIDSelectList")
    @Expose
    private Object curAddressStateIDSelectList;
    @SerializedName("CurAddressCityID")
    @Expose
    private Integer curAddressCityID;
    @SerializedName("CurAddressCityIDName")
    @Expose
    private String curAddressCityIDName;
    @SerializedName("CurAddressCityIDSelectList")
    @Expose
    private Object curAddressCityIDSelectList;
    /**
     * Typed Object, although the full address, pincode and phone beside it are Strings. A numeric
     * JSON value here arrives as a Double, and text arrives as a String.
     */
    @SerializedName("CurAddressArea")
    @Expose
    private Object curAddressArea;
    @SerializedName("CurAddressFullAddress")
    @Expose
    private String curAddressFullAddress;
    @SerializedName("CurAddressPincode")
    @Expose
    private String curAddressPincode;
    @SerializedName("CurAddressPhone")
    @Expose
    private String curAddressPhone;
    @SerializedName("CurAddressMobileNo")
    @Expose
    private String curAddressMobileNo;
    /**
     * The Boolean and its str-prefixed String twin below are separate keys and are not converted
     * into each other. The String may hold text while the Boolean is null, or may disagree with
     * it. The same pairing recurs for the permanent address, father, mother, both guardians and
     * the family flags.
     */
    @SerializedName("CurAddressIsSmsSend")
    @Expose
    private Boolean curAddressIsSmsSend;
    @SerializedName("strCurAddressIsSmsSend")
    @Expose
    private String strCurAddressIsSmsSend;
    /**
     * Same structure as the current-address fields above. Each permanent-address key binds
     * independently, and none of these fields falls back to its current-address counterpart when
     * empty.
     */
    @SerializedName("PermAddressCountryID")
    @Expose
    private Integer permAddressCountryID;
    @SerializedName("PermAddressCountryIDName")
    @Expose
    private String permAddressCountryIDName;
    @SerializedName("PermAddressCountryIDSelectList")
    @Expose
    private Object permAddressCountryIDSelectList;
    @SerializedName("PermAddressStateID")
    @Expose
    private Integer permAddressStateID;
    @SerializedName("PermAddressStateIDName")
    @Expose
    private String permAddressStateIDName;
    @SerializedName("PermAddressStateIDSelectList")
    @Expose
    private Object permAddressStateIDSelectList;
    @SerializedName("PermAddressCityID")
    @Expose
    private Integer permAddressCityID;
    @SerializedName("PermAddressCityIDName")
    @Expose
    private String permAddressCityIDName;
    @SerializedName("PermAddressCityIDSelectList")
    @Expose
    private Object permAddressCityIDSelectList;
    @SerializedName("PermAddressFullAddress")
    @Expose
    private String permAddressFullAddress;
    @SerializedName("PermAddressPincode")
    @Expose
    private String permAddressPincode;
    @SerializedName("PermAddressPhone")
    @Expose
    private String permAddressPhone;
    @SerializedName("PermAddressMobileNo")
    @Expose
    private String permAddressMobileNo;
    @SerializedName("PermAddressIsSmsSend")
    @Expose
    private Boolean permAddressIsSmsSend;
    @SerializedName("strPermAddressIsSmsSend")
    @Expose
    private String strPermAddressIsSmsSend;
    /**
     * Opens the father block. It holds personal data, SMS flags and an office address with its own
     * country, state and city triples, and the mother block later repeats the same layout.
     */
    @SerializedName("FatherName")
    @Expose
    private String fatherName;
    @SerializedName("FatherBirthDate")
    @Expose
    private String fatherBirthDate;
    @SerializedName("strFatherBirthDate")
    @Expose
    private String strFatherBirthDate;
    @SerializedName("strFatherBirthDateFrom")
    @Expose
    private String strFatherBirthDateFrom;
    @SerializedName("strFatherBirthDateTo")
    @Expose
    private String strFatherBirthDateTo;
    @SerializedName("FatherQualification")
    @Expose
    private String fatherQualification;
    @SerializedName("FatherOccupation")
    @Expose
    private String fatherOccupation;
    @SerializedName("FatherOrganisation")
    @Expose
    private String fatherOrganisation;
    @SerializedName("FatherDesignation")
    @Expose
    private String fatherDesignation;
    @SerializedName("FatherInstitute")
    @Expose
    private String fatherInstitute;
    @SerializedName("FatherMobileNo")
    @Expose
    private String fatherMobileNo;
    @SerializedName("FatherIsSmsSend")
    @Expose
    private Boolean fatherIsSmsSend;
    @SerializedName("strFatherIsSmsSend")
    @Expose
    private String strFatherIsSmsSend;
    @SerializedName("FatherAadharNo")
    @Expose
    private String fatherAadharNo;
    @SerializedName("FatherOfficeAddressCountryID")
    @Expose
    private Integer fatherOfficeAddressCountryID;
    @SerializedName("FatherOfficeAddressCountryIDName")
    @Expose
    private String fatherOfficeAddressCountryIDName;
    @SerializedName("FatherOfficeAddressCountryIDSelectList")
    @Expose
    private Object fatherOfficeAddressCountryIDSelectList;
    /**
     * A different key from FatherOfficeAddressCountryID above. Its IDName is typed Object rather
     * than String, so reading it as text needs a cast or String.valueOf.
     */
    @SerializedName("FatherAddressCountryID")
    @Expose
    private Integer fatherAddressCountryID;
    @SerializedName("FatherAddressCountryIDName")
    @Expose
    private Object fatherAddressCountryIDName;
    @SerializedName("FatherAddressCountryIDSelectList")
    @Expose
    private Object fatherAddressCountryIDSelectList;
    @SerializedName("FatherOfficeAddressStateID")
    @Expose
    private Integer fatherOfficeAddressStateID;
    @SerializedName("FatherOfficeAddressStateIDName")
    @Expose
    private String fatherOfficeAddressStateIDName;
    @SerializedName("FatherOfficeAddressStateIDSelectList")
    @Expose
    private Object fatherOfficeAddressStateIDSelectList;
    @SerializedName("FatherOfficeAddressCityID")
    @Expose
    private Integer fatherOfficeAddressCityID;
    @SerializedName("FatherOfficeAddressCityIDName")
    @Expose
    private String fatherOfficeAddressCityIDName;
    @SerializedName("FatherOfficeAddressCityIDSelectList")
    @Expose
    private Object fatherOfficeAddressCityIDSelectList;
    @SerializedName("FatherOfficeAddressFullAddress")
    @Expose
    private String fatherOfficeAddressFullAddress;
    @SerializedName("FatherOfficeAddressPincode")
    @Expose
    private String fatherOfficeAddressPincode;
    /**
     * The office phone and office mobile number are separate from FatherMobileNo above. Each binds
     * from its own key, and none is a fallback for another.
     */
    @SerializedName("FatherOfficePhone")
    @Expose
    private String fatherOfficePhone;
    @SerializedName("FatherOfficeMobileNo")
    @Expose
    private String fatherOfficeMobileNo;
    @SerializedName("FatherOfficeEmail")
    @Expose
    private String fatherOfficeEmail;
    @SerializedName("FatherOfficeWebsite")
    @Expose
    private String fatherOfficeWebsite;
    @SerializedName("FatherPhotoFile")
    @Expose
    private String fatherPhotoFile;
    /**
     * Parallels the father block field for field, including the Object-typed
     * MotherAddressCountryIDName. Gson binds each key separately, so a change in the JSON for one
     * parent needs its own annotation change here.
     */
    @SerializedName("MotherName")
    @Expose
    private String motherName;
    @SerializedName("MotherBirthDate")
    @Expose
    private String motherBirthDate;
    @SerializedName("strMotherBirthDate")
    @Expose
    private String strMotherBirthDate;
    @SerializedName("strMotherBirthDateFrom")
    @Expose
    private String strMotherBirthDateFrom;
    @SerializedName("strMotherBirthDateTo")
    @Expose
    private String strMotherBirthDateTo;
    @SerializedName("MotherQualification")
    @Expose
    private String motherQualification;
    @SerializedName("MotherOccupation")
    @Expose
    private String motherOccupation;
    @SerializedName("MotherOrganisation")
    @Expose
    private String motherOrganisation;
    @SerializedName("MotherDesignation")
    @Expose
    private String motherDesignation;
    @SerializedName("MotherInstitute")
    @Expose
    private String motherInstitute;
    @SerializedName("MotherMobileNo")
    @Expose
    private String motherMobileNo;
    @SerializedName("MotherIsSmsSend")
    @Expose
    private Boolean motherIsSmsSend;
    @SerializedName("strMotherIsSmsSend")
    @Expose
    private String strMotherIsSmsSend;
    @SerializedName("MotherAadharNo")
    @Expose
    private String motherAadharNo;
    @SerializedName("MotherOfficeAddressCountryID")
    @Expose
    private Integer motherOfficeAddressCountryID;
    @SerializedName("MotherOfficeAddressCountryIDName")
    @Expose
    private String motherOfficeAddressCountryIDName;
    @SerializedName("MotherOfficeAddressCountryIDSelectList")
    @Expose
    private Object motherOfficeAddressCountryIDSelectList;
    /**
     * As on the father side, this key is distinct from MotherOfficeAddressCountryID. Its name
     * field is Object, not String.
     */
    @SerializedName("MotherAddressCountryID")
    @Expose
    private Integer motherAddressCountryID;
    @SerializedName("MotherAddressCountryIDName")
    @Expose
    private Object motherAddressCountryIDName;
    @SerializedName("MotherAddressCountryIDSelectList")
    @Expose
    private Object motherAddressCountryIDSelectList;
    @SerializedName("MotherOfficeAddressStateID")
    @Expose
    private Integer motherOfficeAddressStateID;
    @SerializedName("MotherOfficeAddressStateIDName")
    @Expose
    private String motherOfficeAddressStateIDName;
    @SerializedName("MotherOfficeAddressStateIDSelectList")
    @Expose
    private Object motherOfficeAddressStateIDSelectList;
    @SerializedName("MotherOfficeAddressCityID")
    @Expose
    private Integer motherOfficeAddressCityID;
    @SerializedName("MotherOfficeAddressCityIDName")
    @Expose
    private String motherOfficeAddressCityIDName;
    @SerializedName("MotherOfficeAddressCityIDSelectList")
    @Expose
    private Object motherOfficeAddressCityIDSelectList;
    @SerializedName("MotherOfficeAddressFullAddress")
    @Expose
    private String motherOfficeAddressFullAddress;
    @SerializedName("MotherOfficeAddressPincode")
    @Expose
    private String motherOfficeAddressPincode;
    @SerializedName("MotherOfficePhone")
    @Expose
    private String motherOfficePhone;
    @SerializedName("MotherOfficeMobileNo")
    @Expose
    private String motherOfficeMobileNo;
    @SerializedName("MotherOfficeEmail")
    @Expose
    private String motherOfficeEmail;
    @SerializedName("MotherOfficeWebsite")
    @Expose
    private String motherOfficeWebsite;
    @SerializedName("MotherPhotoFile")
    @Expose
    private String motherPhotoFile;
    /**
     * Opens the guardian fields. Guardian1 and Guardian2 each have their own name, birth-date
     * strings, relationship, occupation, country, mobile number, SMS flags and identity number,
     * and nothing links either guardian to the father or mother fields.
     */
    @SerializedName("Guardian1Name")
    @Expose
    private String guardian1Name;
    @SerializedName("Guardian1BirthDate")
    @Expose
    private String guardian1BirthDate;
    @SerializedName("strGuardian1BirthDate")
    @Expose
    private String strGuardian1BirthDate;
    @SerializedName("strGuardian1BirthDateFrom")
    @Expose
    private String strGuardian1BirthDateFrom;
    @SerializedName("strGuardian1BirthDateTo")
    @Expose
    private String strGuardian1BirthDateTo;
    @SerializedName("Guardian1Relationship")
    @Expose
    private String guardian1Relationship;
    @SerializedName("Guardian1PhotoFile")
    @Expose
    private String guardian1PhotoFile;
    /**
     * Declared among the Guardian1 fields. Its place has no effect on reading, because Gson
     * matches JSON keys by name, not by position.
     */
    @SerializedName("Guardian2PhotoFile")
    @Expose
    private String guardian2PhotoFile;
    @SerializedName("Guardian1Occupation")
    @Expose
    private String guardian1Occupation;
    @SerializedName("Guardian1CountryID")
    @Expose
    private Integer guardian1CountryID;
    /**
     * Typed Object, although the country ID beside it is Integer. A string name arrives as String,
     * and any other JSON shape arrives as the matching Gson default type.
     */
    @SerializedName("Guardian1CountryIDName")
    @Expose
    private Object guardian1CountryIDName;
    @SerializedName("Guardian1CountryIDSelectList")
    @Expose
    private Object guardian1CountryIDSelectList;
    @SerializedName("Guardian1MobileNo")
    @Expose
    private String guardian1MobileNo;
    /**
     * A boxed Boolean, so null stands for a missing value. The same holds for Guardian2IsSmsSend
     * further down.
     */
    @SerializedName("Guardian1IsSmsSend")
    @Expose
    private Boolean guardian1IsSmsSend;
    @SerializedName("strGuardian1IsSmsSend")
    @Expose
    private String strGuardian1IsSmsSend;
    @SerializedName("Guardian1AadharNo")
    @Expose
    private String guardian1AadharNo;
    @SerializedName("Guardian2Name")
    @Expose
    private String guardian2Name;
    @SerializedName("Guardian2BirthDate")
    @Expose
    private String guardian2BirthDate;
    @SerializedName("strGuardian2BirthDate")
    @Expose
    private String strGuardian2BirthDate;
    @SerializedName("strGuardian2BirthDateFrom")
    @Expose
    private String strGuardian2BirthDateFrom;
    @SerializedName("strGuardian2BirthDateTo")
    @Expose
    private String strGuardian2BirthDateTo;
    @SerializedName("Guardian2Relationship")
    @Expose
    private String guardian2Relationship;
    @SerializedName("Guardian2Occupation")
    @Expose
    private String guardian2Occupation;
    @SerializedName("Guardian2CountryID")
    @Expose
    private Integer guardian2CountryID;
    @SerializedName("Guardian2CountryIDName")
    @Expose
    private Object guardian2CountryIDName;
    @SerializedName("Guardian2CountryIDSelectList")
    @Expose
    private Object guardian2CountryIDSelectList;
    @SerializedName("Guardian2MobileNo")
    @Expose
    private String guardian2MobileNo;
    @SerializedName("Guardian2IsSmsSend")
    @Expose
    private Boolean guardian2IsSmsSend;
    @SerializedName("strGuardian2IsSmsSend")
    @Expose
    private String strGuardian2IsSmsSend;
    @SerializedName("Guardian2AadharNo")
    @Expose
    private String guardian2AadharNo;
    /**
     * Capped by Integer at 2147483647. A larger number in the JSON makes the parse fail with a
     * JsonSyntaxException instead of clamping, and the same limit applies to FamilyAnnualIncome
     * below.
     */
    @SerializedName("TotalFamilyMember")
    @Expose
    private Integer totalFamilyMember;
    @SerializedName("FamilyAnnualIncome")
    @Expose
    private Integer familyAnnualIncome;
    @SerializedName("IsJointFamily")
    @Expose
    private Boolean isJointFamily;
    @SerializedName("strIsJointFamily")
    @Expose
    private String strIsJointFamily;
    /**
     * Separate from StudentSibblingStudyingDetailData further down. A true here does not guarantee
     * that list is non-null or non-empty.
     */
    @SerializedName("IsSibblingStudying")
    @Expose
    private Boolean isSibblingStudying;
    @SerializedName("strIsSibblingStudying")
    @Expose
    private String strIsSibblingStudying;
    /**
     * When non-null, this is serialized like any other field, so writing the object back to JSON
     * with Gson includes whatever value it holds under "MobileOTP".
     */
    @SerializedName("MobileOTP")
    @Expose
    private String mobileOTP;
    /**
     * Integer here, with its text twin strActiveStatus as a separate String key. The setter for
     * one does not update the other.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private Integer activeStatus;
    @SerializedName("strActiveStatus")
    @Expose
    private String strActiveStatus;
    /**
     * Named like the Integer ID fields but declared String, as is ModifiedByID. A numeric JSON
     * value is therefore stored as its literal text, for example 15 becomes "15".
     */
    @SerializedName("CreatedByID")
    @Expose
    private String createdByID;
    /**
     * CreateDate and ModifiedDate each come with str-prefixed, From and To variants. All of them
     * are independent Strings with no parsing or ordering check between the From and To values.
     */
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("strCreateDate")
    @Expose
    private String strCreateDate;
    @SerializedName("strCreateDateFrom")
    @Expose
    private String strCreateDateFrom;
    @SerializedName("strCreateDateTo")
    @Expose
    private String strCreateDateTo;
    @SerializedName("ModifiedByID")
    @Expose
    private String modifiedByID;
    @SerializedName("ModifiedDate")
    @Expose
    private String modifiedDate;
    @SerializedName("strModifiedDate")
    @Expose
    private String strModifiedDate;
    @SerializedName("strModifiedDateFrom")
    @Expose
    private String strModifiedDateFrom;
    @SerializedName("strModifiedDateTo")
    @Expose
    private String strModifiedDateTo;
    /**
     * Guids and strGuids are two independent String keys. Nothing splits, parses or relates them.
     */
    @SerializedName("Guids")
    @Expose
    private String guids;
    @SerializedName("strGuids")
    @Expose
    private String strGuids;
    /**
     * These detail lists start null and stay null when their keys are missing. A caller iterating
     * one must check for null first, because an absent key does not produce an empty list; only a
     * JSON [] yields an empty ArrayList.
     */
    @SerializedName("StudentAdditionalFeesDetailsList")
    @Expose
    private List<Object> studentAdditionalFeesDetailsList = null;
    @SerializedName("StudentRefineFeesDetailsList")
    @Expose
    private List<Object> studentRefineFeesDetailsList = null;
    @SerializedName("StudentDocumentsData")
    @Expose
    private List<Object> studentDocumentsData = null;
    @SerializedName("StudentDocumentsDataList")
    @Expose
    private List<Object> studentDocumentsDataList = null;
    @SerializedName("StudentSibblingStudyingDetailData")
    @Expose
    private List<Object> studentSibblingStudyingDetailData = null;
    /**
     * Typed Object while LcStatus beside it is Integer. A JSON true arrives as Boolean.TRUE and a
     * 1 arrives as Double 1.0, so the caller decides with instanceof how to read it.
     */
    @SerializedName("IsLc")
    @Expose
    private Object isLc;
    /**
     * The Lc fields that follow each bind from their own keys. They include number, date, remarks,
     * and conduct, progress and leave-reason IDs with names. Setting the status changes none of
     * the others.
     */
    @SerializedName("LcStatus")
    @Expose
    private Integer lcStatus;
    @SerializedName("LcNumber")
    @Expose
    private String lcNumber;
    @SerializedName("LcDate")
    @Expose
    private String lcDate;
    @SerializedName("LcRemarks")
    @Expose
    private String lcRemarks;
    @SerializedName("LcConductID")
    @Expose
    private Integer lcConductID;
    @SerializedName("LcConductIDName")
    @Expose
    private String lcConductIDName;
    @SerializedName("LcProgressID")
    @Expose
    private Integer lcProgressID;
    @SerializedName("LcProgressIDName")
    @Expose
    private String lcProgressIDName;
    @SerializedName("LeaveReasonID")
    @Expose
    private Integer leaveReasonID;
    @SerializedName("LeaveReasonIDName")
    @Expose
    private String leaveReasonIDName;
    /**
     * An Integer with no range check. A value such as 13 or 0 is stored exactly as it arrives.
     */
    @SerializedName("BirthdayMonth")
    @Expose
    private Integer birthdayMonth;
    /**
     * Typed Object, so a JSON object here becomes a LinkedTreeMap of key to value rather than a
     * typed fees model. Nested numbers inside it also arrive as Double.
     */
    @SerializedName("StudentFeesDetailsData")
    @Expose
    private Object studentFeesDetailsData;
    @SerializedName("SchoolLogoImageFile")
    @Expose
    private String schoolLogoImageFile;
    /**
     * Typed Object, unlike SchoolAdmissionStandardID above, which is Integer. A JSON 5 here
     * becomes Double 5.0, so (Integer) getAdmissionStandardID() throws ClassCastException, while
     * ((Number) getAdmissionStandardID()).intValue() gives 5.
     */
    @SerializedName("AdmissionStandardID")
    @Expose
    private Object admissionStandardID;
    @SerializedName("AdmissionStandardIDSelectList")
    @Expose
    private Object admissionStandardIDSelectList;
    @SerializedName("AdmissionStandardIDName")
    @Expose
    private Object admissionStandardIDName;
    /**
     * Stored as delivered. It is not recomputed from BirthDate or from the current date.
     */
    @SerializedName("Age")
    @Expose
    private Integer age;
    /**
     * The key begins with lowercase "obj". Each list element becomes a LinkedTreeMap when the JSON
     * holds objects, so fields inside are read by key name.
     */
    @SerializedName("objStudentAttendanceYearWiseModel")
    @Expose
    private List<Object> objStudentAttendanceYearWiseModel = null;
    @SerializedName("DateM")
    @Expose
    private Object dateM;
    @SerializedName("RegistrationNo")
    @Expose
    private Object registrationNo;
    /**
     * The field cCURRENTDATE-style name is cURRENTDATE, with accessors getCURRENTDATE and
     * setCURRENTDATE. The key is the all-capitals "CURRENTDATE", and its value keeps whatever JSON
     * type arrives.
     */
    @SerializedName("CURRENTDATE")
    @Expose
    private Object cURRENTDATE;
    /**
     * The two full-address fields are Object and separate from the String CurAddressFullAddress
     * and PermAddressFullAddress. None of the four is assembled from the others.
     */
    @SerializedName("FullAddress")
    @Expose
    private Object fullAddress;
    @SerializedName("FullAddressWithContact")
    @Expose
    private Object fullAddressWithContact;
    @SerializedName("LastSchoolName")
    @Expose
    private Object lastSchoolName;
    @SerializedName("SchoolBoard")
    @Expose
    private Object schoolBoard;
    /**
     * A JSON 87.5 arrives as Double 87.5, while a quoted "87.5" arrives as a String. Both shapes
     * need handling before any arithmetic.
     */
    @SerializedName("Percentage")
    @Expose
    private Object percentage;
    @SerializedName("DiscountTypeID")
    @Expose
    private Integer discountTypeID;
    @SerializedName("DiscountTypeIDName")
    @Expose
    private Object discountTypeIDName;
    /**
     * The key ends in "selectList" with a lowercase s, unlike the "SelectList" keys elsewhere.
     * Changing it to match them would make the field stop binding.
     */
    @SerializedName("DiscountTypeIDselectList")
    @Expose
    private Object discountTypeIDselectList;
    @SerializedName("InquiryID")
    @Expose
    private Integer inquiryID;
    @SerializedName("SchoolSessionPartID")
    @Expose
    private Object schoolSessionPartID;
    @SerializedName("SessionPartList")
    @Expose
    private Object sessionPartList;
    /**
     * A plain Integer with no restriction to particular values. Whatever number the JSON carries
     * is stored.
     */
    @SerializedName("OddEven")
    @Expose
    private Integer oddEven;
    @SerializedName("IsAllowMobileApp")
    @Expose
    private Boolean isAllowMobileApp;
    /**
     * Seat capacity and filled seats are stored independently. Free seats must be computed by the
     * caller, for example capacity 40 minus filled 35 gives 5. Either value may be null, and
     * unboxing null in that subtraction throws NullPointerException.
     */
    @SerializedName("SeatCapacity")
    @Expose
    private Integer seatCapacity;
    @SerializedName("FilledSeats")
    @Expose
    private Integer filledSeats;
    /**
     * Typed Object, so a JSON array of records arrives as an ArrayList of LinkedTreeMap entries,
     * not as instances of this class.
     */
    @SerializedName("StudentMasterList")
    @Expose
    private Object studentMasterList;
    @SerializedName("StudentEmail")
    @Expose
    private String studentEmail;
    @SerializedName("SchoolCode")
    @Expose
    private String schoolCode;
    @SerializedName("AutocompleteValue")
    @Expose
    private Object autocompleteValue;
    @SerializedName("StaffName")
    @Expose
    private Object staffName;
    /**
     * Five generic slots bound to the keys Col1 to Col5. Each holds whatever JSON value arrives,
     * in Gson's default type for it.
     */
    @SerializedName("Col1")
    @Expose
    private Object col1;
    @SerializedName("Col2")
    @Expose
    private Object col2;
    @SerializedName("Col3")
    @Expose
    private Object col3;
    @SerializedName("Col4")
    @Expose
    private Object col4;
    @SerializedName("Col5")
    @Expose
    private Object col5;
    /**
     * Height and weight are Object, so a number arrives as Double and text as String. No unit
     * conversion or range check is applied.
     */
    @SerializedName("Height")
    @Expose
    private Object height;
    @SerializedName("Weight")
    @Expose
    private Object weight;
    /**
     * A key beginning with lowercase "kendo", separate from LcDate above. Neither date string is
     * derived from the other.
     */
    @SerializedName("kendoLCDate")
    @Expose
    private String kendoLCDate;
    /**
     * A boxed Boolean left null when the key is missing. Unboxing it in a condition without a null
     * check throws NullPointerException.
     */
    @SerializedName("OnlyAlumni")
    @Expose
    private Boolean onlyAlumni;
    /**
     * Version and AppInstalled are Object fields. A string, number or boolean from the JSON keeps
     * Gson's default type for it.
     */
    @SerializedName("Version")
    @Expose
    private Object version;
    @SerializedName("AppInstalled")
    @Expose
    private Object appInstalled;
    /**
     * As an Integer, it makes a JSON amount with a fraction such as 150.50 fail the parse instead
     * of being rounded. Whole values such as 150 or "150" bind.
     */
    @SerializedName("DueAmount")
    @Expose
    private Integer dueAmount;

    /**
     * The accessors below come roughly in field order. Each getter returns the stored reference,
     * and each setter overwrites it without checks. Setting null clears the value, and Gson then
     * omits the key when serializing with default settings.
     */
    public String getAttendeesUrl() {
        return attendeesUrl;
    }

    public void setAttendeesUrl(String attendeesUrl) {
        this.attendeesUrl = attendeesUrl;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    /**
     * The StudentID getter comes before the TeacherName accessors, and its setter after them.
     * Method order has no effect on behaviour or on the JSON.
     */
    public Integer getStudentID() {
        return studentID;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public void setStudentID(Integer studentID) {
        this.studentID = studentID;
    }

    public Integer getOrganisationID() {
        return organisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        this.organisationID = organisationID;
    }

    public Integer getSchoolSessionID() {
        return schoolSessionID;
    }

    public void setSchoolSessionID(Integer schoolSessionID) {
        this.schoolSessionID = schoolSessionID;
    }

    public String getSchoolSessionIDName() {
        return schoolSessionIDName;
    }

    public void setSchoolSessionIDName(String schoolSessionIDName) {
        this.schoolSessionIDName = schoolSessionIDName;
    }

    public Integer getSchoolStandardID() {
        return schoolStandardID;
    }

    public void setSchoolStandardID(Integer schoolStandardID) {
        this.schoolStandardID = schoolStandardID;
    }

    public Integer getSchoolAdmissionStandardID() {
        return schoolAdmissionStandardID;
    }

    public void setSchoolAdmissionStandardID(Integer schoolAdmissionStandardID) {
        this.schoolAdmissionStandardID = schoolAdmissionStandardID;
    }

    public String getSchoolAdmissionStandardIDName() {
        return schoolAdmissionStandardIDName;
    }

    public void setSchoolAdmissionStandardIDName(String schoolAdmissionStandardIDName) {
        this.schoolAdmissionStandardIDName = schoolAdmissionStandardIDName;
    }

    public Object getSchoolStandardIDSelectList() {
        return schoolStandardIDSelectList;
    }

    public void setSchoolStandardIDSelectList(Object schoolStandardIDSelectList) {
        this.schoolStandardIDSelectList = schoolStandardIDSelectList;
    }

    public String getSchoolStandardIDName() {
        return schoolStandardIDName;
    }

    public void setSchoolStandardIDName(String schoolStandardIDName) {
        this.schoolStandardIDName = schoolStandardIDName;
    }

    public Integer getStandardDivisionID() {
        return standardDivisionID;
    }

    public void setStandardDivisionID(Integer standardDivisionID) {
        this.standardDivisionID = standardDivisionID;
    }

    public Object getStandardDivisionIDSelectList() {
        return standardDivisionIDSelectList;
    }

    public void setStandardDivisionIDSelectList(Object standardDivisionIDSelectList) {
        this.standardDivisionIDSelectList = standardDivisionIDSelectList;
    }

    public String getStandardDivisionIDName() {
        return standardDivisionIDName;
    }

    public void setStandardDivisionIDName(String standardDivisionIDName) {
        this.standardDivisionIDName = standardDivisionIDName;
    }

    /**
     * Returns the instance's own list reference. Adding to or removing from the returned list
     * changes this object's contents directly.
     */
    public List<Object> getStudentIDList() {
        return studentIDList;
    }

    /**
     * Stores the caller's list by reference, so later changes made through the caller's variable
     * also show up here.
     */
    public void setStudentIDList(List<Object> studentIDList) {
        this.studentIDList = studentIDList;
    }

    public Integer getStudentCurrentID() {
        return studentCurrentID;
    }

    public void setStudentCurrentID(Integer studentCurrentID) {
        this.studentCurrentID = studentCurrentID;
    }

    public Integer getSchoolID() {
        return schoolID;
    }

    public void setSchoolID(Integer schoolID) {
        this.schoolID = schoolID;
    }

    public String getSchoolIDName() {
        return schoolIDName;
    }

    public void setSchoolIDName(String schoolIDName) {
        this.schoolIDName = schoolIDName;
    }

    public Object getSchoolIDSelectList() {
        return schoolIDSelectList;
    }

    public void setSchoolIDSelectList(Object schoolIDSelectList) {
        this.schoolIDSelectList = schoolIDSelectList;
    }

    public Integer getAdmissionSessionID() {
        return admissionSessionID;
    }

    public void setAdmissionSessionID(Integer admissionSessionID) {
        this.admissionSessionID = admissionSessionID;
    }

    public String getAdmissionSessionIDName() {
        return admissionSessionIDName;
    }

    public void setAdmissionSessionIDName(String admissionSessionIDName) {
        this.admissionSessionIDName = admissionSessionIDName;
    }

    public Object getAdmissionSessionIDSelectList() {
        return admissionSessionIDSelectList;
    }

    public void setAdmissionSessionIDSelectList(Object admissionSessionIDSelectList) {
        this.admissionSessionIDSelectList = admissionSessionIDSelectList;
    }

    public Object getSchoolIDList() {
        return schoolIDList;
    }

    public void setSchoolIDList(Object schoolIDList) {
        this.schoolIDList = schoolIDList;
    }

    public Object getStandardDivisionIDs() {
        return standardDivisionIDs;
    }

    public void setStandardDivisionIDs(Object standardDivisionIDs) {
        this.standardDivisionIDs = standardDivisionIDs;
    }

    /**
     * Named getGRNo for the field gRNo. Gson ignores method names, so this getter's name does not
     * affect the "GRNo" key.
     */
    public String getGRNo() {
        return gRNo;
    }

    public void setGRNo(String gRNo) {
        this.gRNo = gRNo;
    }

    public Integer getIntGRNo() {
        return intGRNo;
    }

    public void setIntGRNo(Integer intGRNo) {
        this.intGRNo = intGRNo;
    }

    public String getAdmissionID() {
        return admissionID;
    }

    public void setAdmissionID(String admissionID) {
        this.admissionID = admissionID;
    }

    public Integer getIntAdmissionID() {
        return intAdmissionID;
    }

    public void setIntAdmissionID(Integer intAdmissionID) {
        this.intAdmissionID = intAdmissionID;
    }

    public String getAdmissionDate() {
        return admissionDate;
    }

    public void setAdmissionDate(String admissionDate) {
        this.admissionDate = admissionDate;
    }

    public String getStrAdmissionDate() {
        return strAdmissionDate;
    }

    public void setStrAdmissionDate(String strAdmissionDate) {
        this.strAdmissionDate = strAdmissionDate;
    }

    public String getStrAdmissionDateFrom() {
        return strAdmissionDateFrom;
    }

    public void setStrAdmissionDateFrom(String strAdmissionDateFrom) {
        this.strAdmissionDateFrom = strAdmissionDateFrom;
    }

    public String getStrAdmissionDateTo() {
        return strAdmissionDateTo;
    }

    public void setStrAdmissionDateTo(String strAdmissionDateTo) {
        this.strAdmissionDateTo = strAdmissionDateTo;
    }

    public String getRollNo() {
        return rollNo;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }

    public Integer getIntRollNo() {
        return intRollNo;
    }

    public void setIntRollNo(Integer intRollNo) {
        this.intRollNo = intRollNo;
    }

    public Integer getNextStudentCurrentID() {
        return nextStudentCurrentID;
    }

    public void setNextStudentCurrentID(Integer nextStudentCurrentID) {
        this.nextStudentCurrentID = nextStudentCurrentID;
    }

    /**
     * May return null as well as true or false, so callers that need a primitive must decide what
     * null means before unboxing.
     */
    public Boolean getIsNewAdmission() {
        return isNewAdmission;
    }

    public void setIsNewAdmission(Boolean isNewAdmission) {
        this.isNewAdmission = isNewAdmission;
    }

    public Integer getFeesCategoryID() {
        return feesCategoryID;
    }

    public void setFeesCategoryID(Integer feesCategoryID) {
        this.feesCategoryID = feesCategoryID;
    }

    public String getFeesCategoryIDName() {
        return feesCategoryIDName;
    }

    public void setFeesCategoryIDName(String feesCategoryIDName) {
        this.feesCategoryIDName = feesCategoryIDName;
    }

    public Object getFeesCategoryIDSelectList() {
        return feesCategoryIDSelectList;
    }

    public void setFeesCategoryIDSelectList(Object feesCategoryIDSelectList) {
        this.feesCategoryIDSelectList = feesCategoryIDSelectList;
    }

    public Boolean getIsRefineFees() {
        return isRefineFees;
    }

    public void setIsRefineFees(Boolean isRefineFees) {
        this.isRefineFees = isRefineFees;
    }

    public Integer getStudentCode() {
        return studentCode;
    }

    public void setStudentCode(Integer studentCode) {
        this.studentCode = studentCode;
    }

    public Integer getGroupID() {
        return groupID;
    }

    public void setGroupID(Integer groupID) {
        this.groupID = groupID;
    }

    public String getGroupIDName() {
        return groupIDName;
    }

    public void setGroupIDName(String groupIDName) {
        this.groupIDName = groupIDName;
    }

    public Object getGroupIDSelectList() {
        return groupIDSelectList;
    }

    public void setGroupIDSelectList(Object groupIDSelectList) {
        this.groupIDSelectList = groupIDSelectList;
    }

    public String getActivityHouse() {
        return activityHouse;
    }

    public void setActivityHouse(String activityHouse) {
        this.activityHouse = activityHouse;
    }

    public Integer getFeesConcessionProfileID() {
        return feesConcessionProfileID;
    }

    public void setFeesConcessionProfileID(Integer feesConcessionProfileID) {
        this.feesConcessionProfileID = feesConcessionProfileID;
    }

    /**
     * Returns Object. A caller expecting text must cast after an instanceof check or use
     * String.valueOf.
     */
    public Object getFeesConcessionProfileIDName() {
        return feesConcessionProfileIDName;
    }

    public void setFeesConcessionProfileIDName(Object feesConcessionProfileIDName) {
        this.feesConcessionProfileIDName = feesConcessionProfileIDName;
    }

    public Object getFeesConcessionProfileIDSelectList() {
        return feesConcessionProfileIDSelectList;
    }

    public void setFeesConcessionProfileIDSelectList(Object feesConcessionProfileIDSelectList) {
        this.feesConcessionProfileIDSelectList = feesConcessionProfileIDSelectList;
    }

    public Integer getFeesConcessionID() {
        return feesConcessionID;
    }

    public void setFeesConcessionID(Integer feesConcessionID) {
        this.feesConcessionID = feesConcessionID;
    }

    public Object getFeesConcessionIDSelectList() {
        return feesConcessionIDSelectList;
    }

    public void setFeesConcessionIDSelectList(Object feesConcessionIDSelectList) {
        this.feesConcessionIDSelectList = feesConcessionIDSelectList;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Object getFirstNamelabel() {
        return firstNamelabel;
    }

    public void setFirstNamelabel(Object firstNamelabel) {
        this.firstNamelabel = firstNamelabel;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public Object getMiddleNamelabel() {
        return middleNamelabel;
    }

    public void setMiddleNamelabel(Object middleNamelabel) {
        this.middleNamelabel = middleNamelabel;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Object getLastNamelabel() {
        return lastNamelabel;
    }

    public void setLastNamelabel(Object lastNamelabel) {
        this.lastNamelabel = lastNamelabel;
    }

    /**
     * Returns the delivered full name unchanged, even if the separate name parts were changed
     * later through their setters.
     */
    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFullNameAndRollNo() {
        return fullNameAndRollNo;
    }

    public void setFullNameAndRollNo(String fullNameAndRollNo) {
        this.fullNameAndRollNo = fullNameAndRollNo;
    }

    public Integer getGenderID() {
        return genderID;
    }

    public void setGenderID(Integer genderID) {
        this.genderID = genderID;
    }

    public String getGenderIDName() {
        return genderIDName;
    }

    public void setGenderIDName(String genderIDName) {
        this.genderIDName = genderIDName;
    }

    public Object getGenderIDSelectList() {
        return genderIDSelectList;
    }

    public void setGenderIDSelectList(Object genderIDSelectList) {
        this.genderIDSelectList = genderIDSelectList;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getStrBirthDate() {
        return strBirthDate;
    }

    public void setStrBirthDate(String strBirthDate) {
        this.strBirthDate = strBirthDate;
    }

    public String getStrBirthDateFrom() {
        return strBirthDateFrom;
    }

    public void setStrBirthDateFrom(String strBirthDateFrom) {
        this.strBirthDateFrom = strBirthDateFrom;
    }

    public String getStrBirthDateTo() {
        return strBirthDateTo;
    }

    public void setStrBirthDateTo(String strBirthDateTo) {
        this.strBirthDateTo = strBirthDateTo;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public Integer getReligionID() {
        return religionID;
    }

    public void setReligionID(Integer religionID) {
        this.religionID = religionID;
    }

    public String getReligionIDName() {
        return religionIDName;
    }

    public void setReligionIDName(String religionIDName) {
        this.religionIDName = religionIDName;
    }

    public Object getReligionIDSelectList() {
        return religionIDSelectList;
    }

    public void setReligionIDSelectList(Object religionIDSelectList) {
        this.religionIDSelectList = religionIDSelectList;
    }

    public Integer getCastID() {
        return castID;
    }

    public void setCastID(Integer castID) {
        this.castID = castID;
    }

    public String getCastIDName() {
        return castIDName;
    }

    public void setCastIDName(String castIDName) {
        this.castIDName = castIDName;
    }

    public Object getCastIDSelectList() {
        return castIDSelectList;
    }

    public void setCastIDSelectList(Object castIDSelectList) {
        this.castIDSelectList = castIDSelectList;
    }

    public Integer getCastCategoryID() {
        return castCategoryID;
    }

    public void setCastCategoryID(Integer castCategoryID) {
        this.castCategoryID = castCategoryID;
    }

    public String getCastCategoryIDName() {
        return castCategoryIDName;
    }

    public void setCastCategoryIDName(String castCategoryIDName) {
        this.castCategoryIDName = castCategoryIDName;
    }

    public Object getCastCategoryIDSelectList() {
        return castCategoryIDSelectList;
    }

    public void setCastCategoryIDSelectList(Object castCategoryIDSelectList) {
        this.castCategoryIDSelectList = castCategoryIDSelectList;
    }

    public Integer getNationalityID() {
        return nationalityID;
    }

    public void setNationalityID(Integer nationalityID) {
        this.nationalityID = nationalityID;
    }

    public String getNationalityIDName() {
        return nationalityIDName;
    }

    public void setNationalityIDName(String nationalityIDName) {
        this.nationalityIDName = nationalityIDName;
    }

    public Object getNationalityIDSelectList() {
        return nationalityIDSelectList;
    }

    public void setNationalityIDSelectList(Object nationalityIDSelectList) {
        this.nationalityIDSelectList = nationalityIDSelectList;
    }

    public Integer getMotherTongueID() {
        return motherTongueID;
    }

    public void setMotherTongueID(Integer motherTongueID) {
        this.motherTongueID = motherTongueID;
    }

    public String getMotherTongueIDName() {
        return motherTongueIDName;
    }

    public void setMotherTongueIDName(String motherTongueIDName) {
        this.motherTongueIDName = motherTongueIDName;
    }

    public Object getMotherTongueIDSelectList() {
        return motherTongueIDSelectList;
    }

    public void setMotherTongueIDSelectList(Object motherTongueIDSelectList) {
        this.motherTongueIDSelectList = motherTongueIDSelectList;
    }

    public Integer getBloodGroupID() {
        return bloodGroupID;
    }

    public void setBloodGroupID(Integer bloodGroupID) {
        this.bloodGroupID = bloodGroupID;
    }

    public String getBloodGroupIDName() {
        return bloodGroupIDName;
    }

    public void setBloodGroupIDName(String bloodGroupIDName) {
        this.bloodGroupIDName = bloodGroupIDName;
    }

    public Object getBloodGroupIDSelectList() {
        return bloodGroupIDSelectList;
    }

    public void setBloodGroupIDSelectList(Object bloodGroupIDSelectList) {
        this.bloodGroupIDSelectList = bloodGroupIDSelectList;
    }

    public String getAadharNo() {
        return aadharNo;
    }

    public void setAadharNo(String aadharNo) {
        this.aadharNo = aadharNo;
    }

    public String getDiseNo() {
        return diseNo;
    }

    public void setDiseNo(String diseNo) {
        this.diseNo = diseNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    /**
     * The accessor keeps the capitals of the "IFSCcode" key, while the field starts lowercase.
     * Only the annotation governs the JSON.
     */
    public String getIFSCcode() {
        return iFSCcode;
    }

    public void setIFSCcode(String iFSCcode) {
        this.iFSCcode = iFSCcode;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public String getStudentPhotoFile() {
        return studentPhotoFile;
    }

    public void setStudentPhotoFile(String studentPhotoFile) {
        this.studentPhotoFile = studentPhotoFile;
    }

    public Integer getCurAddressCountryID() {
        return curAddressCountryID;
    }

    public void setCurAddressCountryID(Integer curAddressCountryID) {
        this.curAddressCountryID = curAddressCountryID;
    }

    public String getCurAddressCountryIDName() {
        return curAddressCountryIDName;
    }

    public void setCurAddressCountryIDName(String curAddressCountryIDName) {
        this.curAddressCountryIDName = curAddressCountryIDName;
    }

    public Object getCurAddressCountryIDSelectList() {
        return curAddressCountryIDSelectList;
    }

    public void setCurAddressCountryIDSelectList(Object curAddressCountryIDSelectList) {
        this.curAddressCountryIDSelectList = curAddressCountryIDSelectList;
    }

    public Integer getCurAddressStateID() {
        return curAddressStateID;
    }

    public void setCurAddressStateID(Integer curAddressStateID) {
        this.curAddressStateID = curAddressStateID;
    }

    public String getCurAddressStateIDName() {
        return curAddressStateIDName;
    }

    public void setCurAddressStateIDName(String curAddressStateIDName) {
        this.curAddressStateIDName = curAddressStateIDName;
    }

    public Object getCurAddressStateIDSelectList() {
        return curAddressStateIDSelectList;
    }

    public void setCurAddressStateIDSelectList(Object curAddressStateIDSelectList) {
        this.curAddressStateIDSelectList = curAddressStateIDSelectList;
    }

    public Integer getCurAddressCityID() {
        return curAddressCityID;
    }

    public void setCurAddressCityID(Integer curAddressCityID) {
        this.curAddressCityID = curAddressCityID;
    }

    public String getCurAddressCityIDName() {
        return curAddressCityIDName;
    }

    public void setCurAddressCityIDName(String curAddressCityIDName) {
        this.curAddressCityIDName = curAddressCityIDName;
    }

    public Object getCurAddressCityIDSelectList() {
        return curAddressCityIDSelectList;
    }

    public void setCurAddressCityIDSelectList(Object curAddressCityIDSelectList) {
        this.curAddressCityIDSelectList = curAddressCityIDSelectList;
    }

    public Object getCurAddressArea() {
        return curAddressArea;
    }

    public void setCurAddressArea(Object curAddressArea) {
        this.curAddressArea = curAddressArea;
    }

    public String getCurAddressFullAddress() {
        return curAddressFullAddress;
    }

    public void setCurAddressFullAddress(String curAddressFullAddress) {
        this.curAddressFullAddress = curAddressFullAddress;
    }

    public String getCurAddressPincode() {
        return curAddressPincode;
    }

    public void setCurAddressPincode(String curAddressPincode) {
        this.curAddressPincode = curAddressPincode;
    }

    public String getCurAddressPhone() {
        return curAddressPhone;
    }

    public void setCurAddressPhone(String curAddressPhone) {
        this.curAddressPhone = curAddressPhone;
    }

    public String getCurAddressMobileNo() {
        return curAddressMobileNo;
    }

    public void setCurAddressMobileNo(String curAddressMobileNo) {
        this.curAddressMobileNo = curAddressMobileNo;
    }

    /**
     * May return null, and that is separate from what getStrCurAddressIsSmsSend returns.
     */
    public Boolean getCurAddressIsSmsSend() {
        return curAddressIsSmsSend;
    }

    public void setCurAddressIsSmsSend(Boolean curAddressIsSmsSend) {
        this.curAddressIsSmsSend = curAddressIsSmsSend;
    }

    public String getStrCurAddressIsSmsSend() {
        return strCurAddressIsSmsSend;
    }

    public void setStrCurAddressIsSmsSend(String strCurAddressIsSmsSend) {
        this.strCurAddressIsSmsSend = strCurAddressIsSmsSend;
    }

    public Integer getPermAddressCountryID() {
        return permAddressCountryID;
    }

    public void setPermAddressCountryID(Integer permAddressCountryID) {
        this.permAddressCountryID = permAddressCountryID;
    }

    public String getPermAddressCountryIDName() {
        return permAddressCountryIDName;
    }

    public void setPermAddressCountryIDName(String permAddressCountryIDName) {
        this.permAddressCountryIDName = permAddressCountryIDName;
    }

    public Object getPermAddressCountryIDSelectList() {
        return permAddressCountryIDSelectList;
    }

    public void setPermAddressCountryIDSelectList(Object permAddressCountryIDSelectList) {
        this.permAddressCountryIDSelectList = permAddressCountryIDSelectList;
    }

    public Integer getPermAddressStateID() {
        return permAddressStateID;
    }

    public void setPermAddressStateID(Integer permAddressStateID) {
        this.permAddressStateID = permAddressStateID;
    }

    public String getPermAddressStateIDName() {
        return permAddressStateIDName;
    }

    public void setPermAddressStateIDName(String permAddressStateIDName) {
        this.permAddressStateIDName = permAddressStateIDName;
    }

    public Object getPermAddressStateIDSelectList() {
        return permAddressStateIDSelectList;
    }

    public void setPermAddressStateIDSelectList(Object permAddressStateIDSelectList) {
        this.permAddressStateIDSelectList = permAddressStateIDSelectList;
    }

    public Integer getPermAddressCityID() {
        return permAddressCityID;
    }

    public void setPermAddressCityID(Integer permAddressCityID) {
        this.permAddressCityID = permAddressCityID;
    }

    public String getPermAddressCityIDName() {
        return permAddressCityIDName;
    }

    public void setPermAddressCityIDName(String permAddressCityIDName) {
        this.permAddressCityIDName = permAddressCityIDName;
    }

    public Object getPermAddressCityIDSelectList() {
        return permAddressCityIDSelectList;
    }

    public void setPermAddressCityIDSelectList(Object permAddressCityIDSelectList) {
        this.permAddressCityIDSelectList = permAddressCityIDSelectList;
    }

    public String getPermAddressFullAddress() {
        return permAddressFullAddress;
    }

    public void setPermAddressFullAddress(String permAddressFullAddress) {
        this.permAddressFullAddress = permAddressFullAddress;
    }

    public String getPermAddressPincode() {
        return permAddressPincode;
    }

    public void setPermAddressPincode(String permAddressPincode) {
        this.permAddressPincode = permAddressPincode;
    }

    public String getPermAddressPhone() {
        return permAddressPhone;
    }

    public void setPermAddressPhone(String permAddressPhone) {
        this.permAddressPhone = permAddressPhone;
    }

    public String getPermAddressMobileNo() {
        return permAddressMobileNo;
    }

    public void setPermAddressMobileNo(String permAddressMobileNo) {
        this.permAddressMobileNo = permAddressMobileNo;
    }

    public Boolean getPermAddressIsSmsSend() {
        return permAddressIsSmsSend;
    }

    public void setPermAddressIsSmsSend(Boolean permAddressIsSmsSend) {
        this.permAddressIsSmsSend = permAddressIsSmsSend;
    }

    public String getStrPermAddressIsSmsSend() {
        return strPermAddressIsSmsSend;
    }

    public void setStrPermAddressIsSmsSend(String strPermAddressIsSmsSend) {
        this.strPermAddressIsSmsSend = strPermAddressIsSmsSend;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getFatherBirthDate() {
        return fatherBirthDate;
    }

    public void setFatherBirthDate(String fatherBirthDate) {
        this.fatherBirthDate = fatherBirthDate;
    }

    public String getStrFatherBirthDate() {
        return strFatherBirthDate;
    }

    public void setStrFatherBirthDate(String strFatherBirthDate) {
        this.strFatherBirthDate = strFatherBirthDate;
    }

    public String getStrFatherBirthDateFrom() {
        return strFatherBirthDateFrom;
    }

    public void setStrFatherBirthDateFrom(String strFatherBirthDateFrom) {
        this.strFatherBirthDateFrom = strFatherBirthDateFrom;
    }

    public String getStrFatherBirthDateTo() {
        return strFatherBirthDateTo;
    }

    public void setStrFatherBirthDateTo(String strFatherBirthDateTo) {
        this.strFatherBirthDateTo = strFatherBirthDateTo;
    }

    public String getFatherQualification() {
        return fatherQualification;
    }

    public void setFatherQualification(String fatherQualification) {
        this.fatherQualification = fatherQualification;
    }

    public String getFatherOccupation() {
        return fatherOccupation;
    }

    public void setFatherOccupation(String fatherOccupation) {
        this.fatherOccupation = fatherOccupation;
    }

    public String getFatherOrganisation() {
        return fatherOrganisation;
    }

    public void setFatherOrganisation(String fatherOrganisation) {
        this.fatherOrganisation = fatherOrganisation;
    }

    public String getFatherDesignation() {
        return fatherDesignation;
    }

    public void setFatherDesignation(String fatherDesignation) {
        this.fatherDesignation = fatherDesignation;
    }

    public String getFatherInstitute() {
        return fatherInstitute;
    }

    public void setFatherInstitute(String fatherInstitute) {
        this.fatherInstitute = fatherInstitute;
    }

    public String getFatherMobileNo() {
        return fatherMobileNo;
    }

    public void setFatherMobileNo(String fatherMobileNo) {
        this.fatherMobileNo = fatherMobileNo;
    }

    public Boolean getFatherIsSmsSend() {
        return fatherIsSmsSend;
    }

    public void setFatherIsSmsSend(Boolean fatherIsSmsSend) {
        this.fatherIsSmsSend = fatherIsSmsSend;
    }

    public String getStrFatherIsSmsSend() {
        return strFatherIsSmsSend;
    }

    public void setStrFatherIsSmsSend(String strFatherIsSmsSend) {
        this.strFatherIsSmsSend = strFatherIsSmsSend;
    }

    public String getFatherAadharNo() {
        return fatherAadharNo;
    }

    public void setFatherAadharNo(String fatherAadharNo) {
        this.fatherAadharNo = fatherAadharNo;
    }

    public Integer getFatherOfficeAddressCountryID() {
        return fatherOfficeAddressCountryID;
    }

    public void setFatherOfficeAddressCountryID(Integer fatherOfficeAddressCountryID) {
        this.fatherOfficeAddressCountryID = fatherOfficeAddressCountryID;
    }

    public String getFatherOfficeAddressCountryIDName() {
        return fatherOfficeAddressCountryIDName;
    }

    public void setFatherOfficeAddressCountryIDName(String fatherOfficeAddressCountryIDName) {
        this.fatherOfficeAddressCountryIDName = fatherOfficeAddressCountryIDName;
    }

    public Object getFatherOfficeAddressCountryIDSelectList() {
        return fatherOfficeAddressCountryIDSelectList;
    }

    public void setFatherOfficeAddressCountryIDSelectList(Object fatherOfficeAddressCountryIDSelectList) {
        this.fatherOfficeAddressCountryIDSelectList = fatherOfficeAddressCountryIDSelectList;
    }

    /**
     * Returns the father's address country ID. This is a different value from
     * getFatherOfficeAddressCountryID, and the two are never synchronised.
     */
    public Integer getFatherAddressCountryID() {
        return fatherAddressCountryID;
    }

    public void setFatherAddressCountryID(Integer fatherAddressCountryID) {
        this.fatherAddressCountryID = fatherAddressCountryID;
    }

    public Object getFatherAddressCountryIDName() {
        return fatherAddressCountryIDName;
    }

    public void setFatherAddressCountryIDName(Object fatherAddressCountryIDName) {
        this.fatherAddressCountryIDName = fatherAddressCountryIDName;
    }

    public Object getFatherAddressCountryIDSelectList() {
        return fatherAddressCountryIDSelectList;
    }

    public void setFatherAddressCountryIDSelectList(Object fatherAddressCountryIDSelectList) {
        this.fatherAddressCountryIDSelectList = fatherAddressCountryIDSelectList;
    }

    public Integer getFatherOfficeAddressStateID() {
        return fatherOfficeAddressStateID;
    }

    public void setFatherOfficeAddressStateID(Integer fatherOfficeAddressStateID) {
        this.fatherOfficeAddressStateID = fatherOfficeAddressStateID;
    }

    public String getFatherOfficeAddressStateIDName() {
        return fatherOfficeAddressStateIDName;
    }

    public void setFatherOfficeAddressStateIDName(String fatherOfficeAddressStateIDName) {
        this.fatherOfficeAddressStateIDName = fatherOfficeAddressStateIDName;
    }

    public Object getFatherOfficeAddressStateIDSelectList() {
        return fatherOfficeAddressStateIDSelectList;
    }

    public void setFatherOfficeAddressStateIDSelectList(Object fatherOfficeAddressStateIDSelectList) {
        this.fatherOfficeAddressStateIDSelectList = fatherOfficeAddressStateIDSelectList;
    }

    public Integer getFatherOfficeAddressCityID() {
        return fatherOfficeAddressCityID;
    }

    public void setFatherOfficeAddressCityID(Integer fatherOfficeAddressCityID) {
        this.fatherOfficeAddressCityID = fatherOfficeAddressCityID;
    }

    public String getFatherOfficeAddressCityIDName() {
        return fatherOfficeAddressCityIDName;
    }

    public void setFatherOfficeAddressCityIDName(String fatherOfficeAddressCityIDName) {
        this.fatherOfficeAddressCityIDName = fatherOfficeAddressCityIDName;
    }

    public Object getFatherOfficeAddressCityIDSelectList() {
        return fatherOfficeAddressCityIDSelectList;
    }

    public void setFatherOfficeAddressCityIDSelectList(Object fatherOfficeAddressCityIDSelectList) {
        this.fatherOfficeAddressCityIDSelectList = fatherOfficeAddressCityIDSelectList;
    }

    public String getFatherOfficeAddressFullAddress() {
        return fatherOfficeAddressFullAddress;
    }

    public void setFatherOfficeAddressFullAddress(String fatherOfficeAddressFullAddress) {
        this.fatherOfficeAddressFullAddress = fatherOfficeAddressFullAddress;
    }

    public String getFatherOfficeAddressPincode() {
        return fatherOfficeAddressPincode;
    }

    public void setFatherOfficeAddressPincode(String fatherOfficeAddressPincode) {
        this.fatherOfficeAddressPincode = fatherOfficeAddressPincode;
    }

    public String getFatherOfficePhone() {
        return fatherOfficePhone;
    }

    public void setFatherOfficePhone(String fatherOfficePhone) {
        this.fatherOfficePhone = fatherOfficePhone;
    }

    public String getFatherOfficeMobileNo() {
        return fatherOfficeMobileNo;
    }

    public void setFatherOfficeMobileNo(String fatherOfficeMobileNo) {
        this.fatherOfficeMobileNo = fatherOfficeMobileNo;
    }

    public String getFatherOfficeEmail() {
        return fatherOfficeEmail;
    }

    public void setFatherOfficeEmail(String fatherOfficeEmail) {
        this.fatherOfficeEmail = fatherOfficeEmail;
    }

    public String getFatherOfficeWebsite() {
        return fatherOfficeWebsite;
    }

    public void setFatherOfficeWebsite(String fatherOfficeWebsite) {
        this.fatherOfficeWebsite = fatherOfficeWebsite;
    }

    public String getFatherPhotoFile() {
        return fatherPhotoFile;
    }

    public void setFatherPhotoFile(String fatherPhotoFile) {
        this.fatherPhotoFile = fatherPhotoFile;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getMotherBirthDate() {
        return motherBirthDate;
    }

    public void setMotherBirthDate(String motherBirthDate) {
        this.motherBirthDate = motherBirthDate;
    }

    public String getStrMotherBirthDate() {
        return strMotherBirthDate;
    }

    public void setStrMotherBirthDate(String strMotherBirthDate) {
        this.strMotherBirthDate = strMotherBirthDate;
    }

    public String getStrMotherBirthDateFrom() {
        return strMotherBirthDateFrom;
    }

    public void setStrMotherBirthDateFrom(String strMotherBirthDateFrom) {
        this.strMotherBirthDateFrom = strMotherBirthDateFrom;
    }

    public String getStrMotherBirthDateTo() {
        return strMotherBirthDateTo;
    }

    public void setStrMotherBirthDateTo(String strMotherBirthDateTo) {
        this.strMotherBirthDateTo = strMotherBirthDateTo;
    }

    public String getMotherQualification() {
        return motherQualification;
    }

    public void setMotherQualification(String motherQualification) {
        this.motherQualification = motherQualification;
    }

    public String getMotherOccupation() {
        return motherOccupation;
    }

    public void setMotherOccupation(String motherOccupation) {
        this.motherOccupation = motherOccupation;
    }

    public String getMotherOrganisation() {
        return motherOrganisation;
    }

    public void setMotherOrganisation(String motherOrganisation) {
        this.motherOrganisation = motherOrganisation;
    }

    public String getMotherDesignation() {
        return motherDesignation;
    }

    public void setMotherDesignation(String motherDesignation) {
        this.motherDesignation = motherDesignation;
    }

    public String getMotherInstitute() {
        return motherInstitute;
    }

    public void setMotherInstitute(String motherInstitute) {
        this.motherInstitute = motherInstitute;
    }

    public String getMotherMobileNo() {
        return motherMobileNo;
    }

    public void setMotherMobileNo(String motherMobileNo) {
        this.motherMobileNo = motherMobileNo;
    }

    public Boolean getMotherIsSmsSend() {
        return motherIsSmsSend;
    }

    public void setMotherIsSmsSend(Boolean motherIsSmsSend) {
        this.motherIsSmsSend = motherIsSmsSend;
    }

    public String getStrMotherIsSmsSend() {
        return strMotherIsSmsSend;
    }

    public void setStrMotherIsSmsSend(String strMotherIsSmsSend) {
        this.strMotherIsSmsSend = strMotherIsSmsSend;
    }

    public String getMotherAadharNo() {
        return motherAadharNo;
    }

    public void setMotherAadharNo(String motherAadharNo) {
        this.motherAadharNo = motherAadharNo;
    }

    public Integer getMotherOfficeAddressCountryID() {
        return motherOfficeAddressCountryID;
    }

    public void setMotherOfficeAddressCountryID(Integer motherOfficeAddressCountryID) {
        this.motherOfficeAddressCountryID = motherOfficeAddressCountryID;
    }

    public String getMotherOfficeAddressCountryIDName() {
        return motherOfficeAddressCountryIDName;
    }

    public void setMotherOfficeAddressCountryIDName(String motherOfficeAddressCountryIDName) {
        this.motherOfficeAddressCountryIDName = motherOfficeAddressCountryIDName;
    }

    public Object getMotherOfficeAddressCountryIDSelectList() {
        return motherOfficeAddressCountryIDSelectList;
    }

    public void setMotherOfficeAddressCountryIDSelectList(Object motherOfficeAddressCountryIDSelectList) {
        this.motherOfficeAddressCountryIDSelectList = motherOfficeAddressCountryIDSelectList;
    }

    public Integer getMotherAddressCountryID() {
        return motherAddressCountryID;
    }

    public void setMotherAddressCountryID(Integer motherAddressCountryID) {
        this.motherAddressCountryID = motherAddressCountryID;
    }

    public Object getMotherAddressCountryIDName() {
        return motherAddressCountryIDName;
    }

    public void setMotherAddressCountryIDName(Object motherAddressCountryIDName) {
        this.motherAddressCountryIDName = motherAddressCountryIDName;
    }

    public Object getMotherAddressCountryIDSelectList() {
        return motherAddressCountryIDSelectList;
    }

    public void setMotherAddressCountryIDSelectList(Object motherAddressCountryIDSelectList) {
        this.motherAddressCountryIDSelectList = motherAddressCountryIDSelectList;
    }

    public Integer getMotherOfficeAddressStateID() {
        return motherOfficeAddressStateID;
    }

    public void setMotherOfficeAddressStateID(Integer motherOfficeAddressStateID) {
        this.motherOfficeAddressStateID = motherOfficeAddressStateID;
    }

    public String getMotherOfficeAddressStateIDName() {
        return motherOfficeAddressStateIDName;
    }

    public void setMotherOfficeAddressStateIDName(String motherOfficeAddressStateIDName) {
        this.motherOfficeAddressStateIDName = motherOfficeAddressStateIDName;
    }

    public Object getMotherOfficeAddressStateIDSelectList() {
        return motherOfficeAddressStateIDSelectList;
    }

    public void setMotherOfficeAddressStateIDSelectList(Object motherOfficeAddressStateIDSelectList) {
        this.motherOfficeAddressStateIDSelectList = motherOfficeAddressStateIDSelectList;
    }

    public Integer getMotherOfficeAddressCityID() {
        return motherOfficeAddressCityID;
    }

    public void setMotherOfficeAddressCityID(Integer motherOfficeAddressCityID) {
        this.motherOfficeAddressCityID = motherOfficeAddressCityID;
    }

    public String getMotherOfficeAddressCityIDName() {
        return motherOfficeAddressCityIDName;
    }

    public void setMotherOfficeAddressCityIDName(String motherOfficeAddressCityIDName) {
        this.motherOfficeAddressCityIDName = motherOfficeAddressCityIDName;
    }

    public Object getMotherOfficeAddressCityIDSelectList() {
        return motherOfficeAddressCityIDSelectList;
    }

    public void setMotherOfficeAddressCityIDSelectList(Object motherOfficeAddressCityIDSelectList) {
        this.motherOfficeAddressCityIDSelectList = motherOfficeAddressCityIDSelectList;
    }

    public String getMotherOfficeAddressFullAddress() {
        return motherOfficeAddressFullAddress;
    }

    public void setMotherOfficeAddressFullAddress(String motherOfficeAddressFullAddress) {
        this.motherOfficeAddressFullAddress = motherOfficeAddressFullAddress;
    }

    public String getMotherOfficeAddressPincode() {
        return motherOfficeAddressPincode;
    }

    public void setMotherOfficeAddressPincode(String motherOfficeAddressPincode) {
        this.motherOfficeAddressPincode = motherOfficeAddressPincode;
    }

    public String getMotherOfficePhone() {
        return motherOfficePhone;
    }

    public void setMotherOfficePhone(String motherOfficePhone) {
        this.motherOfficePhone = motherOfficePhone;
    }

    public String getMotherOfficeMobileNo() {
        return motherOfficeMobileNo;
    }

    public void setMotherOfficeMobileNo(String motherOfficeMobileNo) {
        this.motherOfficeMobileNo = motherOfficeMobileNo;
    }

    public String getMotherOfficeEmail() {
        return motherOfficeEmail;
    }

    public void setMotherOfficeEmail(String motherOfficeEmail) {
        this.motherOfficeEmail = motherOfficeEmail;
    }

    public String getMotherOfficeWebsite() {
        return motherOfficeWebsite;
    }

    public void setMotherOfficeWebsite(String motherOfficeWebsite) {
        this.motherOfficeWebsite = motherOfficeWebsite;
    }

    public String getMotherPhotoFile() {
        return motherPhotoFile;
    }

    public void setMotherPhotoFile(String motherPhotoFile) {
        this.motherPhotoFile = motherPhotoFile;
    }

    public String getGuardian1Name() {
        return guardian1Name;
    }

    public void setGuardian1Name(String guardian1Name) {
        this.guardian1Name = guardian1Name;
    }

    public String getGuardian1BirthDate() {
        return guardian1BirthDate;
    }

    public void setGuardian1BirthDate(String guardian1BirthDate) {
        this.guardian1BirthDate = guardian1BirthDate;
    }

    public String getStrGuardian1BirthDate() {
        return strGuardian1BirthDate;
    }

    public void setStrGuardian1BirthDate(String strGuardian1BirthDate) {
        this.strGuardian1BirthDate = strGuardian1BirthDate;
    }

    public String getStrGuardian1BirthDateFrom() {
        return strGuardian1BirthDateFrom;
    }

    public void setStrGuardian1BirthDateFrom(String strGuardian1BirthDateFrom) {
        this.strGuardian1BirthDateFrom = strGuardian1BirthDateFrom;
    }

    public String getStrGuardian1BirthDateTo() {
        return strGuardian1BirthDateTo;
    }

    public void setStrGuardian1BirthDateTo(String strGuardian1BirthDateTo) {
        this.strGuardian1BirthDateTo = strGuardian1BirthDateTo;
    }

    public String getGuardian1Relationship() {
        return guardian1Relationship;
    }

    public void setGuardian1Relationship(String guardian1Relationship) {
        this.guardian1Relationship = guardian1Relationship;
    }

    public String getGuardian1PhotoFile() {
        return guardian1PhotoFile;
    }

    public void setGuardian1PhotoFile(String guardian1PhotoFile) {
        this.guardian1PhotoFile = guardian1PhotoFile;
    }

    /**
     * Returns the second guardian's photo reference, although the field is declared among the
     * first guardian's fields.
     */
    public String getGuardian2PhotoFile() {
        return guardian2PhotoFile;
    }

    public void setGuardian2PhotoFile(String guardian2PhotoFile) {
        this.guardian2PhotoFile = guardian2PhotoFile;
    }

    public String getGuardian1Occupation() {
        return guardian1Occupation;
    }

    public void setGuardian1Occupation(String guardian1Occupation) {
        this.guardian1Occupation = guardian1Occupation;
    }

    public Integer getGuardian1CountryID() {
        return guardian1CountryID;
    }

    public void setGuardian1CountryID(Integer guardian1CountryID) {
        this.guardian1CountryID = guardian1CountryID;
    }

    public Object getGuardian1CountryIDName() {
        return guardian1CountryIDName;
    }

    public void setGuardian1CountryIDName(Object guardian1CountryIDName) {
        this.guardian1CountryIDName = guardian1CountryIDName;
    }

    public Object getGuardian1CountryIDSelectList() {
        return guardian1CountryIDSelectList;
    }

    public void setGuardian1CountryIDSelectList(Object guardian1CountryIDSelectList) {
        this.guardian1CountryIDSelectList = guardian1CountryIDSelectList;
    }

    public String getGuardian1MobileNo() {
        return guardian1MobileNo;
    }

    public void setGuardian1MobileNo(String guardian1MobileNo) {
        this.guardian1MobileNo = guardian1MobileNo;
    }

    public Boolean getGuardian1IsSmsSend() {
        return guardian1IsSmsSend;
    }

    public void setGuardian1IsSmsSend(Boolean guardian1IsSmsSend) {
        this.guardian1IsSmsSend = guardian1IsSmsSend;
    }

    public String getStrGuardian1IsSmsSend() {
        return strGuardian1IsSmsSend;
    }

    public void setStrGuardian1IsSmsSend(String strGuardian1IsSmsSend) {
        this.strGuardian1IsSmsSend = strGuardian1IsSmsSend;
    }

    public String getGuardian1AadharNo() {
        return guardian1AadharNo;
    }

    public void setGuardian1AadharNo(String guardian1AadharNo) {
        this.guardian1AadharNo = guardian1AadharNo;
    }

    public String getGuardian2Name() {
        return guardian2Name;
    }

    public void setGuardian2Name(String guardian2Name) {
        this.guardian2Name = guardian2Name;
    }

    public String getGuardian2BirthDate() {
        return guardian2BirthDate;
    }

    public void setGuardian2BirthDate(String guardian2BirthDate) {
        this.guardian2BirthDate = guardian2BirthDate;
    }

    public String getStrGuardian2BirthDate() {
        return strGuardian2BirthDate;
    }

    public void setStrGuardian2BirthDate(String strGuardian2BirthDate) {
        this.strGuardian2BirthDate = strGuardian2BirthDate;
    }

    public String getStrGuardian2BirthDateFrom() {
        return strGuardian2BirthDateFrom;
    }

    public void setStrGuardian2BirthDateFrom(String strGuardian2BirthDateFrom) {
        this.strGuardian2BirthDateFrom = strGuardian2BirthDateFrom;
    }

    public String getStrGuardian2BirthDateTo() {
        return strGuardian2BirthDateTo;
    }

    public void setStrGuardian2BirthDateTo(String strGuardian2BirthDateTo) {
        this.strGuardian2BirthDateTo = strGuardian2BirthDateTo;
    }

    public String getGuardian2Relationship() {
        return guardian2Relationship;
    }

    public void setGuardian2Relationship(String guardian2Relationship) {
        this.guardian2Relationship = guardian2Relationship;
    }

    public String getGuardian2Occupation() {
        return guardian2Occupation;
    }

    public void setGuardian2Occupation(String guardian2Occupation) {
        this.guardian2Occupation = guardian2Occupation;
    }

    public Integer getGuardian2CountryID() {
        return guardian2CountryID;
    }

    public void setGuardian2CountryID(Integer guardian2CountryID) {
        this.guardian2CountryID = guardian2CountryID;
    }

    public Object getGuardian2CountryIDName() {
        return guardian2CountryIDName;
    }

    public void setGuardian2CountryIDName(Object guardian2CountryIDName) {
        this.guardian2CountryIDName = guardian2CountryIDName;
    }

    public Object getGuardian2CountryIDSelectList() {
        return guardian2CountryIDSelectList;
    }

    public void setGuardian2CountryIDSelectList(Object guardian2CountryIDSelectList) {
        this.guardian2CountryIDSelectList = guardian2CountryIDSelectList;
    }

    public String getGuardian2MobileNo() {
        return guardian2MobileNo;
    }

    public void setGuardian2MobileNo(String guardian2MobileNo) {
        this.guardian2MobileNo = guardian2MobileNo;
    }

    public Boolean getGuardian2IsSmsSend() {
        return guardian2IsSmsSend;
    }

    public void setGuardian2IsSmsSend(Boolean guardian2IsSmsSend) {
        this.guardian2IsSmsSend = guardian2IsSmsSend;
    }

    public String getStrGuardian2IsSmsSend() {
        return strGuardian2IsSmsSend;
    }

    public void setStrGuardian2IsSmsSend(String strGuardian2IsSmsSend) {
        this.strGuardian2IsSmsSend = strGuardian2IsSmsSend;
    }

    public String getGuardian2AadharNo() {
        return guardian2AadharNo;
    }

    public void setGuardian2AadharNo(String guardian2AadharNo) {
        this.guardian2AadharNo = guardian2AadharNo;
    }

    public Integer getTotalFamilyMember() {
        return totalFamilyMember;
    }

    public void setTotalFamilyMember(Integer totalFamilyMember) {
        this.totalFamilyMember = totalFamilyMember;
    }

    public Integer getFamilyAnnualIncome() {
        return familyAnnualIncome;
    }

    public void setFamilyAnnualIncome(Integer familyAnnualIncome) {
        this.familyAnnualIncome = familyAnnualIncome;
    }

    public Boolean getIsJointFamily() {
        return isJointFamily;
    }

    public void setIsJointFamily(Boolean isJointFamily) {
        this.isJointFamily = isJointFamily;
    }

    public String getStrIsJointFamily() {
        return strIsJointFamily;
    }

    public void setStrIsJointFamily(String strIsJointFamily) {
        this.strIsJointFamily = strIsJointFamily;
    }

    public Boolean getIsSibblingStudying() {
        return isSibblingStudying;
    }

    public void setIsSibblingStudying(Boolean isSibblingStudying) {
        this.isSibblingStudying = isSibblingStudying;
    }

    public String getStrIsSibblingStudying() {
        return strIsSibblingStudying;
    }

    public void setStrIsSibblingStudying(String strIsSibblingStudying) {
        this.strIsSibblingStudying = strIsSibblingStudying;
    }

    /**
     * Returns the stored text unchanged. The class keeps no expiry or use count for it.
     */
    public String getMobileOTP() {
        return mobileOTP;
    }

    public void setMobileOTP(String mobileOTP) {
        this.mobileOTP = mobileOTP;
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

    public String getStrCreateDateFrom() {
        return strCreateDateFrom;
    }

    public void setStrCreateDateFrom(String strCreateDateFrom) {
        this.strCreateDateFrom = strCreateDateFrom;
    }

    public String getStrCreateDateTo() {
        return strCreateDateTo;
    }

    public void setStrCreateDateTo(String strCreateDateTo) {
        this.strCreateDateTo = strCreateDateTo;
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

    public String getStrModifiedDateFrom() {
        return strModifiedDateFrom;
    }

    public void setStrModifiedDateFrom(String strModifiedDateFrom) {
        this.strModifiedDateFrom = strModifiedDateFrom;
    }

    public String getStrModifiedDateTo() {
        return strModifiedDateTo;
    }

    public void setStrModifiedDateTo(String strModifiedDateTo) {
        this.strModifiedDateTo = strModifiedDateTo;
    }

    public String getGuids() {
        return guids;
    }

    public void setGuids(String guids) {
        this.guids = guids;
    }

    public String getStrGuids() {
        return strGuids;
    }

    public void setStrGuids(String strGuids) {
        this.strGuids = strGuids;
    }

    /**
     * Returns null, not an empty list, when the key was absent, so a for-each loop over the result
     * needs a null check first.
     */
    public List<Object> getStudentAdditionalFeesDetailsList() {
        return studentAdditionalFeesDetailsList;
    }

    public void setStudentAdditionalFeesDetailsList(List<Object> studentAdditionalFeesDetailsList) {
        this.studentAdditionalFeesDetailsList = studentAdditionalFeesDetailsList;
    }

    public List<Object> getStudentRefineFeesDetailsList() {
        return studentRefineFeesDetailsList;
    }

    public void setStudentRefineFeesDetailsList(List<Object> studentRefineFeesDetailsList) {
        this.studentRefineFeesDetailsList = studentRefineFeesDetailsList;
    }

    public List<Object> getStudentDocumentsData() {
        return studentDocumentsData;
    }

    public void setStudentDocumentsData(List<Object> studentDocumentsData) {
        this.studentDocumentsData = studentDocumentsData;
    }

    public List<Object> getStudentDocumentsDataList() {
        return studentDocumentsDataList;
    }

    public void setStudentDocumentsDataList(List<Object> studentDocumentsDataList) {
        this.studentDocumentsDataList = studentDocumentsDataList;
    }

    public List<Object> getStudentSibblingStudyingDetailData() {
        return studentSibblingStudyingDetailData;
    }

    public void setStudentSibblingStudyingDetailData(List<Object> studentSibblingStudyingDetailData) {
        this.studentSibblingStudyingDetailData = studentSibblingStudyingDetailData;
    }

    /**
     * The return type is Object, so callers branch on Boolean, Double or String, whichever the
     * JSON supplied.
     */
    public Object getIsLc() {
        return isLc;
    }

    public void setIsLc(Object isLc) {
        this.isLc = isLc;
    }

    public Integer getLcStatus() {
        return lcStatus;
    }

    public void setLcStatus(Integer lcStatus) {
        this.lcStatus = lcStatus;
    }

    public String getLcNumber() {
        return lcNumber;
    }

    public void setLcNumber(String lcNumber) {
        this.lcNumber = lcNumber;
    }

    public String getLcDate() {
        return lcDate;
    }

    public void setLcDate(String lcDate) {
        this.lcDate = lcDate;
    }

    public String getLcRemarks() {
        return lcRemarks;
    }

    public void setLcRemarks(String lcRemarks) {
        this.lcRemarks = lcRemarks;
    }

    public Integer getLcConductID() {
        return lcConductID;
    }

    public void setLcConductID(Integer lcConductID) {
        this.lcConductID = lcConductID;
    }

    public String getLcConductIDName() {
        return lcConductIDName;
    }

    public void setLcConductIDName(String lcConductIDName) {
        this.lcConductIDName = lcConductIDName;
    }

    public Integer getLcProgressID() {
        return lcProgressID;
    }

    public void setLcProgressID(Integer lcProgressID) {
        this.lcProgressID = lcProgressID;
    }

    public String getLcProgressIDName() {
        return lcProgressIDName;
    }

    public void setLcProgressIDName(String lcProgressIDName) {
        this.lcProgressIDName = lcProgressIDName;
    }

    public Integer getLeaveReasonID() {
        return leaveReasonID;
    }

    public void setLeaveReasonID(Integer leaveReasonID) {
        this.leaveReasonID = leaveReasonID;
    }

    public String getLeaveReasonIDName() {
        return leaveReasonIDName;
    }

    public void setLeaveReasonIDName(String leaveReasonIDName) {
        this.leaveReasonIDName = leaveReasonIDName;
    }

    public Integer getBirthdayMonth() {
        return birthdayMonth;
    }

    public void setBirthdayMonth(Integer birthdayMonth) {
        this.birthdayMonth = birthdayMonth;
    }

    public Object getStudentFeesDetailsData() {
        return studentFeesDetailsData;
    }

    public void setStudentFeesDetailsData(Object studentFeesDetailsData) {
        this.studentFeesDetailsData = studentFeesDetailsData;
    }

    public String getSchoolLogoImageFile() {
        return schoolLogoImageFile;
    }

    public void setSchoolLogoImageFile(String schoolLogoImageFile) {
        this.schoolLogoImageFile = schoolLogoImageFile;
    }

    /**
     * Returns Object. A JSON number comes back as Double, so read it through Number.intValue() to
     * get an int.
     */
    public Object getAdmissionStandardID() {
        return admissionStandardID;
    }

    public void setAdmissionStandardID(Object admissionStandardID) {
        this.admissionStandardID = admissionStandardID;
    }

    public Object getAdmissionStandardIDSelectList() {
        return admissionStandardIDSelectList;
    }

    public void setAdmissionStandardIDSelectList(Object admissionStandardIDSelectList) {
        this.admissionStandardIDSelectList = admissionStandardIDSelectList;
    }

    public Object getAdmissionStandardIDName() {
        return admissionStandardIDName;
    }

    public void setAdmissionStandardIDName(Object admissionStandardIDName) {
        this.admissionStandardIDName = admissionStandardIDName;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public List<Object> getObjStudentAttendanceYearWiseModel() {
        return objStudentAttendanceYearWiseModel;
    }

    public void setObjStudentAttendanceYearWiseModel(List<Object> objStudentAttendanceYearWiseModel) {
        this.objStudentAttendanceYearWiseModel = objStudentAttendanceYearWiseModel;
    }

    public Object getDateM() {
        return dateM;
    }

    public void setDateM(Object dateM) {
        this.dateM = dateM;
    }

    public Object getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(Object registrationNo) {
        this.registrationNo = registrationNo;
    }

    /**
     * Returns the value bound from "CURRENTDATE", in whatever JSON type arrived. It is not the
     * device's current date.
     */
    public Object getCURRENTDATE() {
        return cURRENTDATE;
    }

    public void setCURRENTDATE(Object cURRENTDATE) {
        this.cURRENTDATE = cURRENTDATE;
    }

    public Object getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(Object fullAddress) {
        this.fullAddress = fullAddress;
    }

    public Object getFullAddressWithContact() {
        return fullAddressWithContact;
    }

    public void setFullAddressWithContact(Object fullAddressWithContact) {
        this.fullAddressWithContact = fullAddressWithContact;
    }

    public Object getLastSchoolName() {
        return lastSchoolName;
    }

    public void setLastSchoolName(Object lastSchoolName) {
        this.lastSchoolName = lastSchoolName;
    }

    public Object getSchoolBoard() {
        return schoolBoard;
    }

    public void setSchoolBoard(Object schoolBoard) {
        this.schoolBoard = schoolBoard;
    }

    public Object getPercentage() {
        return percentage;
    }

    public void setPercentage(Object percentage) {
        this.percentage = percentage;
    }

    public Integer getDiscountTypeID() {
        return discountTypeID;
    }

    public void setDiscountTypeID(Integer discountTypeID) {
        this.discountTypeID = discountTypeID;
    }

    public Object getDiscountTypeIDName() {
        return discountTypeIDName;
    }

    public void setDiscountTypeIDName(Object discountTypeIDName) {
        this.discountTypeIDName = discountTypeIDName;
    }

    /**
     * Binds through the lowercase-s "DiscountTypeIDselectList" key. The accessor name mirrors that
     * spelling.
     */
    public Object getDiscountTypeIDselectList() {
        return discountTypeIDselectList;
    }

    public void setDiscountTypeIDselectList(Object discountTypeIDselectList) {
        this.discountTypeIDselectList = discountTypeIDselectList;
    }

    public Integer getInquiryID() {
        return inquiryID;
    }

    public void setInquiryID(Integer inquiryID) {
        this.inquiryID = inquiryID;
    }

    public Object getSchoolSessionPartID() {
        return schoolSessionPartID;
    }

    public void setSchoolSessionPartID(Object schoolSessionPartID) {
        this.schoolSessionPartID = schoolSessionPartID;
    }

    public Object getSessionPartList() {
        return sessionPartList;
    }

    public void setSessionPartList(Object sessionPartList) {
        this.sessionPartList = sessionPartList;
    }

    public Integer getOddEven() {
        return oddEven;
    }

    public void setOddEven(Integer oddEven) {
        this.oddEven = oddEven;
    }

    public Boolean getIsAllowMobileApp() {
        return isAllowMobileApp;
    }

    public void setIsAllowMobileApp(Boolean isAllowMobileApp) {
        this.isAllowMobileApp = isAllowMobileApp;
    }

    /**
     * Capacity may be null when the key is absent. Compare it with getFilledSeats only after both
     * have been checked for null.
     */
    public Integer getSeatCapacity() {
        return seatCapacity;
    }

    public void setSeatCapacity(Integer seatCapacity) {
        this.seatCapacity = seatCapacity;
    }

    public Integer getFilledSeats() {
        return filledSeats;
    }

    public void setFilledSeats(Integer filledSeats) {
        this.filledSeats = filledSeats;
    }

    public Object getStudentMasterList() {
        return studentMasterList;
    }

    public void setStudentMasterList(Object studentMasterList) {
        this.studentMasterList = studentMasterList;
    }

    public String getStudentEmail() {
        return studentEmail;
    }

    public void setStudentEmail(String studentEmail) {
        this.studentEmail = studentEmail;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public Object getAutocompleteValue() {
        return autocompleteValue;
    }

    public void setAutocompleteValue(Object autocompleteValue) {
        this.autocompleteValue = autocompleteValue;
    }

    public Object getStaffName() {
        return staffName;
    }

    public void setStaffName(Object staffName) {
        this.staffName = staffName;
    }

    /**
     * Returns the raw value of Col1 in Gson's default type. No conversion is applied.
     */
    public Object getCol1() {
        return col1;
    }

    public void setCol1(Object col1) {
        this.col1 = col1;
    }

    public Object getCol2() {
        return col2;
    }

    public void setCol2(Object col2) {
        this.col2 = col2;
    }

    public Object getCol3() {
        return col3;
    }

    public void setCol3(Object col3) {
        this.col3 = col3;
    }

    public Object getCol4() {
        return col4;
    }

    public void setCol4(Object col4) {
        this.col4 = col4;
    }

    public Object getCol5() {
        return col5;
    }

    public void setCol5(Object col5) {
        this.col5 = col5;
    }

    public Object getHeight() {
        return height;
    }

    public void setHeight(Object height) {
        this.height = height;
    }

    public Object getWeight() {
        return weight;
    }

    public void setWeight(Object weight) {
        this.weight = weight;
    }

    public String getKendoLCDate() {
        return kendoLCDate;
    }

    public void setKendoLCDate(String kendoLCDate) {
        this.kendoLCDate = kendoLCDate;
    }

    public Boolean getOnlyAlumni() {
        return onlyAlumni;
    }

    public void setOnlyAlumni(Boolean onlyAlumni) {
        this.onlyAlumni = onlyAlumni;
    }

    public Object getVersion() {
        return version;
    }

    public void setVersion(Object version) {
        this.version = version;
    }

    public Object getAppInstalled() {
        return appInstalled;
    }

    public void setAppInstalled(Object appInstalled) {
        this.appInstalled = appInstalled;
    }

    /**
     * Returns null when the key was missing, which is distinct from an amount of 0.
     */
    public Integer getDueAmount() {
        return dueAmount;
    }

    /**
     * Accepts null, zero and negative values alike. Whatever is stored is what Gson writes back
     * under "DueAmount", and a null is left out.
     */
    public void setDueAmount(Integer dueAmount) {
        this.dueAmount = dueAmount;
    }
}
