/*
 * Holds, as public static strings, the addresses of several .asmx web services and the method
 * paths that go after them. A request address is built by joining one base field with one path
 * field. For example, BaseUrl + veryfymobile gives the download service address followed by
 * "/veryfymobile". No field is final, so any code can reassign a base at runtime, and every later
 * join picks up the new value. Every value except Erp_path is a fixed literal set when the class
 * is initialized.
 */
package com.obverio.autoplayvideosample.Webservices;

/**
 * Only static fields are declared, so callers read them through the class name without creating an
 * instance.
 */
public class Base_url_service {


    /**
     * Has the same service path as BaseUrl but a different host, so assigning this value to
     * BaseUrl sends download calls to that other host.
     */
    public   static String BaseUrlOld="http://203.0.113.20/EdumadixWebService/EdumagixDownload.asmx";
    public   static String BaseUrl="http://203.0.113.10/EdumadixWebService/EdumagixDownload.asmx";
    /**
     * Same host and directory as BaseUrl but a different .asmx file, so the same path strings
     * produce different service addresses depending on which base they are joined to.
     */
    public   static String BaseUrl_path="http://203.0.113.10/EdumadixWebService/pathfindercomplain.asmx";

    /**
     * Read once from the erp.path system property during class initialization, using the literal
     * when the property is unset. Setting the property after this class has loaded changes nothing
     * unless the field is reassigned.
     */
    public   static String Erp_path=System.getProperty("erp.path", "http://203.0.113.20/bioflockservice/erpnew.asmx");
    /**
     * Same .asmx file name as the Erp_path default but under another directory, and it is not
     * affected by erp.path.
     */
    public static String Erp_Acme = "http://203.0.113.20/acmewebservice/erpnew.asmx";

    public   static String BaseUrlChat="http://203.0.113.10/EdumadixWebService/chatservice.asmx";
    public   static String BaseUrls="http://203.0.113.20/eservice/myservice.asmx";
    /**
     * A relative method path. Like every path field here it starts with a slash, and every base
     * ends in .asmx without one, so a plain concatenation yields exactly one separator.
     */
    public static String CreateIndent ="/CreateIndent";


    /**
     * Holds the same string as BaseUrlOld. tesinguploadUrl below mirrors BaseUrlupload on the
     * other host in the same way.
     */
    public   static  String tesingUrl="http://203.0.113.20/EdumadixWebService/EdumagixDownload.asmx";
    public   static String BaseUrlupload="http://203.0.113.10/EdumadixWebService/edumagixupload.asmx";
    public   static  String tesinguploadUrl="http://203.0.113.20/EdumadixWebService/edumagixupload.asmx";

    /**
     * From here to the end of the class, every field is a method path. The base it is joined to
     * decides which service receives it.
     */
    public   static String veryfymobile="/veryfymobile";
    public   static String matchotp="/VerifiedOTP";
    public   static String resendotp="/ResendOTP";
    public   static String registration="/Registration";
    public   static String wappregister="/Insertmobileappregistration";

    /**
     * The string, not the field name, is what goes into the address. Renaming a field is harmless,
     * but changing a spelling such as /Serachuser or /resndotp changes the request that is sent.
     */
    public   static String wverifyuser="/Serachuser";
    public   static String wmatchotp="/matchotp";
    public   static String wresendOTP="/resndotp";
    public   static String wuserLogin="/displayuserdetails";
    public   static String wuserLogin_new="/login";
    public   static String wgetmode="/getMode";
    public   static String wWebdefaltureProcess="/getdefaulterProcess";
    public   static String wFeesdefaltures="/getdefaulterResult";
    public   static String wusertype_change="/displayuserdetailsfor";
    public   static String wuploadhomework="/TeacherWork";
    public   static String wuploadexam="/Insertexam";
    public   static String wuploadattandance="/InsertStudentTransportAttendance";
    /**
     * Holds the same path as sendattendance, but the two fields are independent, so reassigning
     * one leaves the other unchanged.
     */
    public   static String wAttandanceupload="/InsertStudentAttendance";
    public   static String wSendnotificaton="/sendnotify";
    public   static String wgetvehicleno="/getvehicalno";
    public   static String wgetroute="/getRoute";
    /**
     * Differs from DashBoard's "/Dashboard" only in letter case, so the two are distinct strings.
     */
    public   static String w_FillMenu="/dashboard";
    public   static String wdispaystudentdetails="/displaystudentdetails";
    public   static String wgetstopage="/getstop";
    public   static String wgetsudentfortransport="/getsudentfortransport";
    public   static String wgetminimax="/getminmaxmarks";
    public   static String wclasses="/getClass";
    public   static String wsections="/getSection";
    public   static String wsubject="/getSubject";
    public   static String wgetSubject="/getsubjecthomework";
    public   static String wgetstudentlist="/getresult";
    public   static String wmarkesfor="/getMarksfor";
    public   static String wmaxminmarkes="/getmarksentry";
    public   static String  wuploadtransportattance_new="/getsudentfortransportwithoutstop";



    public   static String wload_send_teacherhomwork="/homeworkdetails";
    public   static String w_incidentdetail="/incidentdetail";
    public   static String w_miscActivity="/miscActivity";
    public   static String w_newsdetails="/newsdetails";
    public   static String w_noticedetails="/noticedetails";
    public   static String w_feeCalculation="/feeCalculation";
    public   static String w_feepaid="/feepaid";


    public   static  String w_summarrydetails="/summarrydetails";
    public   static  String w_todayattandance="/todayattendance";
    public   static  String w_todaytransaction="/todaytransaction";
    public   static  String w_PerformanceDetails="/PerformanceDetails";
    public   static  String w_Performancesummary="/Performancesummary";
    public   static  String w_getattandance_details="/attendancestatus";
    public   static  String feeCalculationnew="/feeCalculationnew";
    public   static  String w_getfeecollection="/getfeecollection";
    /**
     * Unlike the other paths, this one includes its own .asmx file name. Joining it to
     * BaseUrlupload would therefore put two .asmx segments into one address, so it fits only a
     * base that ends at the service directory.
     */
    public   static  String w_uploadhomeworkdata="/uploadhomeworkdata.asmx/TeacherWork";


    public   static  String listItem="/ItemNameFill";
    public   static  String getItem="/getitem";
    public   static  String additem="/additem";
    public   static  String deleteitem="/deleteitem";
    public   static  String fq="/fq";
    public   static  String Deleteworksheet="/deleteworksheet";
    public   static  String itemdetails="/itemdetails";
    public   static  String addtoCard="/addtocard";
    public   static  String accoundetail="/accoundetail";
    public   static  String carddetails="/carddetails";
    public   static  String payment="/payment";
    public   static  String companydetail="/companydetail";
    public   static  String branchdetail="/branchdetail";
    public   static  String productdetails="/productdetails";
    /**
     * Field names and paths differ here: Gallery sends /Fillevent and EventGallery sends
     * /Fillpicture.
     */
    public   static  String Gallery="/Fillevent";
    public   static  String EventGallery="/Fillpicture";
    public   static  String showcomplain="/showcomplain";
    public   static  String getsession="/getsession";
    public   static  String getperiod="/getperiod";
    public   static  String sendattendance="/InsertStudentAttendance";
    public   static  String videoshow="/showvideo";
    public   static  String getexam="/getexam";
    public   static  String filldetails="/filldetails";
    public   static  String getmonthlist="/getmonthlist"  ;
    public   static  String LeadFollowUpInsert ="/LeadFollowUpInsert";
    public   static  String LeadEntry ="/LeadEntry";
    public   static  String LeadEntryDirect ="/LeadEntryDirect";
    public   static  String LeadEntryDetails ="/LeadEntryDetails";
    public   static  String LeadEntryDetailsbyfilter ="/LeadEntryDetailsbyfilter";
    public   static  String Followhistory ="/Followhistory"  ;

    /**
     * The path sent is /FollowLeadExecutiveDropdown, longer than the field name suggests.
     */
    public   static  String LeadExecutiveDropdown ="/FollowLeadExecutiveDropdown";
    public   static  String LeadStatusDropdown ="/LeadStatusDropdown";
    public   static  String LeadPurposeDropdown ="/LeadPurposeDropdown";
    public   static  String RequestByDropdown ="/RequestByDropdown";
    public   static  String FinancialYear ="/FinancialYear";
    public   static  String Insertleave ="/Insertleave"  ;
    public   static  String CompanyName ="/CompanyName"  ;


    public   static  String viewchatdetails ="/viewchatdetails";
    public   static  String showchat="/showchat";
    public   static  String insertchat="/insertmychat";
    public static String DashBoard ="/Dashboard"  ;
    public   static  String FollowLeadCompanyDetailsFill ="/FollowLeadCompanyDetailsFill";
    public   static  String pendingTaskFill ="/pendingTaskFill";
    public   static  String TaskFollowUpinsert ="/TaskFollowUpinsert";
    public   static  String TaskAssignment ="/TaskAssignment";
    public   static  String TaskstatusFill ="/TaskstatusFill";

    public   static  String TaskclientReferenceFill ="/TaskclientReferenceFill";
    public   static  String TaskHistoryFill ="/TaskHistoryFill";



    public   static  String OrdernewDirect ="/OrdernewDirect";
    public   static  String InsertOrderNew ="/InsertOrderNew";
    public   static  String Ordernewitems ="/Ordernewitems";
    public   static  String OrdernewitemsDetails ="/OrdernewitemsDetails";
    public   static  String LeadItemDetails ="/LeadItemDetails";

    public   static String indentforDropdown ="/indentforDropdown"  ;
    public   static String Unit ="/Unit"  ;
    public   static String ItemNameDropdown ="/ItemNameDropdown"  ;

    /**
     * account_code sends /CompanyNamefororder, so search by string value, not by field name, when
     * matching a server method.
     */
    public   static String account_code ="/CompanyNamefororder"  ;

    public   static String visitdetails ="/visitdetails"  ;
    public   static String visitHistoryFill ="/visitHistoryFill"  ;
    public   static String visitInsertFollowUp ="/visitInsertFollowUp"  ;
    /**
     * visitStatusDropdown sends /visitstatusFill.
     */
    public   static String visitStatusDropdown ="/visitstatusFill"  ;

    public   static String ItemNameFillWithCode ="/ItemNameFillWithCode"  ;

    /**
     * comp_details sends /searchcompanydetail, which is a different path from companydetail above.
     */
    public   static String comp_details ="/searchcompanydetail"  ;
    public   static String addcontact ="/addcontact"  ;
    public   static String selectaddress ="/selectaddress"  ;
    public   static String insertaddress ="/insertaddress"  ;

}
