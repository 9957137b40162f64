/*
 * Keeps an app's session, login and screen state in one private SharedPreferences file, with a
 * setter and a getter for each value that share a string key. Every instance opens the same file
 * through MY_PREFERENCES, so a value written through one instance can be read through any other.
 * Setters write through the one shared editor field and commit at once, except setLoggedIn and
 * clear, which use apply. Getters read straight from the preferences object and fall back to 0, ""
 * or false when a key is unset. Lists are flattened into a count key plus one numbered string key
 * per item, and read back by looping up to that count.
 */
package com.obverio.autoplayvideosample.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class UserInfo {


    /**
     * Name of the preferences file that every instance opens. setLoggedIn and getLoggedStatus also
     * use it as the key of the logged-in boolean inside that file.
     */
    public static final String MY_PREFERENCES = "GLRA prefrence";
    /**
     * Read side for every getter. Only the constructor and clear() assign it.
     */
    private SharedPreferences sharedpreferences;
    /**
     * One editor reused for every write. SharedPreferences hands over and clears an editor's
     * pending changes on each commit or apply, so each setter starts from an empty batch.
     */
    private SharedPreferences.Editor editor;
    /**
     * Kept so that clear() can reopen the same preferences file later.
     */
    private Context mContext;


    public UserInfo(Context context) {
        mContext = context;

        // MODE_PRIVATE limits the file to this app. Opening it by name returns the same underlying
        // preferences each time, so separate UserInfo objects share data.
        sharedpreferences = context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        //in private mode write data
        editor = sharedpreferences.edit();
    }


    /**
     * Writes the int under userid, the same key UserId(String) writes after parsing. Whichever of
     * the two runs last sets the value.
     */
    public void EmpId(int value) {
        editor.putInt("userid", (value));
        editor.commit();
    }

    /**
     * Returns 0 when the key was never written, so an unset id and a stored 0 cannot be told
     * apart.
     */
    public int EmpId() {
        return sharedpreferences.getInt("userid", 0);
    }
    /**
     * Uses the int key accountid. This is separate from the string key user_accountid used by
     * Usereaccountid, so the two never see each other's value.
     */
    public void setaccountcode(int value) {
        editor.putInt("accountid", (value));
        editor.commit();
    }

    public int accountcode() {
        return sharedpreferences.getInt("accountid", 0);
    }

    public void Deviceid(String value) {
        editor.putString("Deviceid", value);
        editor.commit();
    }

    /**
     * Returns "" when unset; a stored empty string looks the same.
     */
    public String Deviceid() {
        return sharedpreferences.getString("Deviceid", "");
    }


    /**
     * Stored as an int under Current_year. This is independent of the string key YearId, so
     * setting one leaves the other unchanged.
     */
    public void Current_year(int value) {
        editor.putInt("Current_year", (value));
        editor.commit();
    }
    public int Current_year() {
        return sharedpreferences.getInt("Current_year", 0);

    }


    /**
     * Paired with getStudentid further down, which reads the same student_id key.
     */
    public void setStudentId(int value) {
        editor.putInt("student_id", (value));
        editor.commit();
    }

    public int getCompid() {
        return sharedpreferences.getInt("comp_id", 0);

    }
    /**
     * setCompid and setcompid write the identical comp_id key, so the last call wins whichever
     * spelling the caller uses.
     */
    public void setCompid(int value) {
        editor.putInt("comp_id", (value));
        editor.commit();
    }

    public int getbranchid() {
        return sharedpreferences.getInt("branch_id", 0);

    }
    public void setbranchid(int value) {
        editor.putInt("branch_id", (value));
        editor.commit();
    }


    public int getcompid() {
        return sharedpreferences.getInt("comp_id", 0);

    }
    public void setcompid(int value) {
        editor.putInt("comp_id", (value));
        editor.commit();
    }


    /**
     * entry_id is a string key with "" as its default.
     */
    public String getleadentryid() {
        return sharedpreferences.getString("entry_id", "");

    }
    public void setleadentryid(String value) {
        editor.putString("entry_id", value);
        editor.commit();
    }

    public int getStudentid() {
        return sharedpreferences.getInt("student_id", 0);

    }

    /**
     * The notification count is kept under the bare key count and defaults to 0.
     */
    public void NOtificationcount(int value) {
        editor.putInt("count", (value));
        editor.commit();
    }

    public int NOtificationcount() {
        return sharedpreferences.getInt("count", 0);
    }

    /**
     * Writes username, which getusername reads. Username(String) writes a different key,
     * user_name, so the two pairs hold separate values.
     */
    public void setUsernmae(String value) {
        editor.putString("username", value);
        editor.commit();
    }
    public String getSpec() {
        return sharedpreferences.getString("Spec", "");
    }
    public void setSpec(String value) {
        editor.putString("Spec", value);
        editor.commit();
    }
    public String getItemname() {
        return sharedpreferences.getString("itemname", "");
    }
    public void setItemname(String value) {
        editor.putString("itemname", value);
        editor.commit();
    }
    public String getusername() {
        return sharedpreferences.getString("username", "");
    }

    /**
     * The key is spelled Studentnmae here and in getStudentname. Changing either spelling alone
     * would make the getter return "".
     */
    public void setStudentnmae(String value) {
        editor.putString("Studentnmae", value);
        editor.commit();
    }

    public String getStudentname() {
        return sharedpreferences.getString("Studentnmae", "");
    }

    public void setemail(String value) {
        editor.putString("email", value);
        editor.commit();
    }
    public String getemail() {
        return sharedpreferences.getString("email", "");
    }

    /**
     * Parentid is a string id. It is unrelated to getParent, which reads the isparent flag.
     */
    public String getParentid() {
        return sharedpreferences.getString("Parentid", "");
    }

    public void setParentid(String value) {
        editor.putString("Parentid", value);
        editor.commit();
    }

    /**
     * id is the only key that clear() removes; all other keys survive clear().
     */
    public String getid() {
        return sharedpreferences.getString("id", "");
    }

    public void setid(String value) {
        editor.putString("id", value);
        editor.commit();
    }

    public void schoolname(String value) {
        editor.putString("schoolname", value);
        editor.commit();
    }

    public String schoolname() {
        return sharedpreferences.getString("schoolname", "");
    }



    /**
     * Stores its count under calanderattandance_size and the items under calanderattandance_0,
     * calanderattandance_1 and so on.
     */
    public void calanderattandance(ArrayList<String> values) {
        // The count and every item go into the same editor batch. Commit applies a batch as one
        // atomic change, so a reader never sees the new count with only some of the new items.
        editor.putInt("calanderattandance_size", values.size());

        // Writing a shorter list leaves the higher-index keys of an older, longer list in the
        // file. Readers ignore them because they stop at the count. For example, after writing
        // three items and then one, calanderattandance_size is 1 and the getter returns one
        // element, while calanderattandance_1 and calanderattandance_2 remain stored. A null
        // values argument throws NullPointerException on size().
        for (int i = 0; i < values.size(); i++) {
            editor.putString("calanderattandance_" + i, (values.get(i)));
        }
        editor.commit();
    }

    /**
     * Rebuilds the list written by the setter above. An unset size gives 0 iterations and an empty
     * list.
     */
    public ArrayList<String> calanderattandance() {
        int size = sharedpreferences.getInt("calanderattandance_size", 0);
        ArrayList<String> array = new ArrayList<>();


        for (int i = 0; i < size; i++) {
            // A missing index yields a null element instead of being skipped, so the list length
            // always equals the stored count.
            array.add(sharedpreferences.getString("calanderattandance_" + i, null));
        }
        return array;
    }

    /**
     * Role flags such as isteacher, isparent and isadmin are stored as strings. When unset they
     * come back as "".
     */
    public String getTeacher() {
        return sharedpreferences.getString("isteacher", "");
    }

    public void setTeacher(String value) {
        editor.putString("isteacher", value);
        editor.commit();
    }

    public String getParent() {
        return sharedpreferences.getString("isparent", "");
    }

    public void setParent(String value) {
        editor.putString("isparent", value);
        editor.commit();
    }

    /**
     * userType is a separate string key. Nothing here keeps it consistent with the isteacher,
     * isparent or isadmin flags.
     */
    public void setuserType(String value) {
        editor.putString("userType", value);
        editor.commit();
    }

    public String getuserType() {
        return sharedpreferences.getString("userType", "");
    }

    public void setmobileno(String value) {
        editor.putString("mobileno", value);
        editor.commit();
    }

    public String getmobileno() {
        return sharedpreferences.getString("mobileno", "");
    }




    /**
     * setsalt and getSalt share the key salt despite the different capitalisation of their names.
     */
    public void setsalt(String value) {
        editor.putString("salt", value);
        editor.commit();
    }
    public String getSalt() {
        return sharedpreferences.getString("salt", "");
    }
    /**
     * apikey is stored and returned as given, with "" when unset.
     */
    public void setapikey(String value) {
        editor.putString("apikey", value);
        editor.commit();
    }
    public String getapikey() {
        return sharedpreferences.getString("apikey", "");
    }
    public String getmCurrentCalandermonth() {
        return sharedpreferences.getString("mCurrentCalandermonth", "");
    }
    /**
     * The month is stored as an opaque string. Any parsing is left to the caller.
     */
    public void setmCurrentCalandermonth(String value) {
        editor.putString("mCurrentCalandermonth", value);
        editor.commit();
    }

    public String getAdmin() {
        return sharedpreferences.getString("isadmin", "");
    }

    public void setAdmin(String value) {
        editor.putString("isadmin", value);
        editor.commit();
    }



    /**
     * The same method name serves as setter (with an argument) and getter (without one). Many
     * accessors below follow this overload style.
     */
    public void NotificationTokenId(String value) {
        editor.putString("NotificationTokenId", value);
        editor.commit();
    }

    public String NotificationTokenId() {
        return sharedpreferences.getString("NotificationTokenId", "");
    }

    /**
     * YearId is a string, kept apart from the int Current_year.
     */
    public void YearId(String value) {
        editor.putString("YearId", value);
        editor.commit();
    }

    public String YearId() {
        return sharedpreferences.getString("YearId", "");
    }


    public void sectionid(String value) {
        editor.putString("sectionid", value);
        editor.commit();
    }

    public String sectionid() {
        return sharedpreferences.getString("sectionid", "");
    }

    public void SchoolID(String value) {
        editor.putString("SchoolID", value);
        editor.commit();
    }

    public String SchoolID() {
        return sharedpreferences.getString("SchoolID", "");
    }

    /**
     * AttDate is stored as a string exactly as passed, with no date validation.
     */
    public void AttDate(String value) {
        editor.putString("AttDate", value);
        editor.commit();
    }

    public String AttDate() {
        return sharedpreferences.getString("AttDate", "");
    }

    /**
     * examtypeid, examid and subjectid each read and write their own key.
     */
    public String examtypeid() {
        return sharedpreferences.getString("examtypeid", "");
    }

    public void examtypeid(String value) {
        editor.putString("examtypeid", value);
        editor.commit();
    }

    public String examid() {
        return sharedpreferences.getString("examid", "");
    }

    public void examid(String value) {
        editor.putString("examid", value);
        editor.commit();
    }




    /**
     * islogout, loginstatus and the boolean under MY_PREFERENCES are three separate keys. This
     * class does not update any of them when another one changes.
     */
    public void setLogoutstate(String value) {
        editor.putString("islogout", value);
        editor.commit();
    }

    public String getlogoutstate() {
        return sharedpreferences.getString("islogout", "");
    }

    /**
     * setSchoolLogo and getSchoollogo share the lowercase key schoollogo.
     */
    public void setSchoolLogo(String value) {
        editor.putString("schoollogo", value);
        editor.commit();
    }
    public String getSchoollogo() {
        return sharedpreferences.getString("schoollogo", "");
    }

    public String subjectid() {
        return sharedpreferences.getString("subjectid", "");
    }

    public void subjectid(String value) {
        editor.putString("subjectid", value);
        editor.commit();
    }


    public void setclassName(String value) {
        editor.putString("classname", value);
        editor.commit();
    }


    public String getclassName() {
        return sharedpreferences.getString("classname", "");
    }

    /**
     * The section name goes under section, not sectionid. This keeps it apart from the id written
     * by sectionid(String).
     */
    public void setsectionName(String value) {
        editor.putString("section", value);
        editor.commit();
    }

    public String getsectionName() {
        return sharedpreferences.getString("section", "");
    }



    /**
     * The setter classid and the getter Classid differ only in capitalisation and use the same key
     * classid.
     */
    public void classid(String value) {
        editor.putString("classid", value);
        editor.commit();
    }

    public String Classid() {
        return sharedpreferences.getString("classid", "");
    }




/**
 * Marks limits are kept as strings. Converting them to numbers is left to callers, and an unset
 * value is "".
 */
public void minmarkes(String value) {
    editor.putString("minmarkes", value);
    editor.commit();
}

    public String minmarkes() {
        return sharedpreferences.getString("minmarkes", "");
    }
    public void maxmarkes(String value) {
        editor.putString("maxmarkes", value);
        editor.commit();
    }

    public String maxmarkes() {
        return sharedpreferences.getString("maxmarkes", "");
    }
    /**
     * flagmaxmarkes is another free-form string key with "" as its default.
     */
    public void flagmaxmarkes(String value) {
        editor.putString("flagmaxmarkes", value);
        editor.commit();
    }

    public String flagmaxmarkes() {
        return sharedpreferences.getString("flagmaxmarkes", "");
    }


    /**
     * The count goes under Status_size and the items under Status_0, Status_1 and so on. The
     * Status prefix is what getMenu_item_list reads, despite the method names.
     */
    public void setMenu_item_list(ArrayList<String> values) {
        editor.putInt("Status_size", values.size());

        for (int i = 0; i < values.size(); i++) {
            editor.remove("Status_" + i);
            // Any index written with a null item reads back as null, which matches a missing
            // index.
            editor.putString("Status_" + i, values.get(i));
        }
        editor.commit();
    }

    /**
     * Returns exactly count elements. Any index with no stored value becomes a null element. An
     * unset count gives an empty list, never null.
     */
    public ArrayList<String> getMenu_item_list() {
        ArrayList<String> array = new ArrayList<>();
        array.clear();
        int size = sharedpreferences.getInt("Status_size", 0);

        for (int i = 0; i < size; i++) {
            array.add(sharedpreferences.getString("Status_" + i, null));
        }
        return array;
    }



    /**
     * Unlike Status_size, the count key here is the bare prefix menu_name_list and the items are
     * menu_name_list_0, menu_name_list_1 and so on. The count key cannot collide with an item key
     * because item keys always carry the underscore suffix.
     */
    public void setMenu_name_list(ArrayList<String> values) {
        editor.putInt("menu_name_list", values.size());

        for (int i = 0; i < values.size(); i++) {
            editor.remove("menu_name_list_" + i);
            editor.putString("menu_name_list_"  + i, values.get(i));
        }
        editor.commit();
    }

    /**
     * Returns one element per stored index up to the count, with null for a missing index, and an
     * empty list if the count was never set.
     */
    public ArrayList<String> getMenu_name_list() {
        ArrayList<String> array = new ArrayList<>();
        array.clear();
        int size = sharedpreferences.getInt("menu_name_list", 0);

        for (int i = 0; i < size; i++) {
            array.add(sharedpreferences.getString("menu_name_list_" + i, null));
        }
        return array;
    }



    // Slider item

    public void set_slider_list(ArrayList<String> values) {
        // The slider items use slider_list as the count key and slider_list_i for each item.
        // set_slider_link_list uses a different prefix, so the two lists can differ in length.
        editor.putInt("slider_list", values.size());

        for (int i = 0; i < values.size(); i++) {
            editor.remove("slider_list_" + i);
            editor.putString("slider_list_" + i, values.get(i));
        }
        editor.commit();
    }

    /**
     * Reads up to the stored count. Stale keys past it from an earlier, longer list are not
     * returned.
     */
    public ArrayList<String> get_slider_list() {
        ArrayList<String> array = new ArrayList<>();
        array.clear();
        int size = sharedpreferences.getInt("slider_list", 0);

        for (int i = 0; i < size; i++) {
            array.add(sharedpreferences.getString("slider_list_" + i, null));
        }
        return array;
    }







    /**
     * The count is stored under Markes_list and each item under Markes_list_ followed by its
     * index, which is what getMarkes_list reads.
     */
    public void setMarkes_list(ArrayList<String> values) {
        editor.putInt("Markes_list", values.size());

        for (int i = 0; i < values.size(); i++) {
            editor.remove("Markes_list" + i);
            editor.putString("Markes_list_" + i, values.get(i));
        }
        editor.commit();
    }

    public ArrayList<String> getMarkes_list() {
        ArrayList<String> array = new ArrayList<>();
        array.clear();
        int size = sharedpreferences.getInt("Markes_list", 0);

        for (int i = 0; i < size; i++) {
            array.add(sharedpreferences.getString("Markes_list_" + i, null));
        }
        return array;
    }


    /**
     * Slider links live in their own count and item keys. Nothing here checks that their count
     * matches slider_list.
     */
    public void set_slider_link_list(ArrayList<String> values) {
        editor.putInt("slider_link_list", values.size());

        for (int i = 0; i < values.size(); i++) {
            editor.remove("slider_link_list_" + i);
            editor.putString("slider_link_list_" + i, values.get(i));
        }
        editor.commit();
    }

    /**
     * A link list that was never written comes back empty, even if slider_list holds items.
     */
    public ArrayList<String> get_slider_link_list() {
        ArrayList<String> array = new ArrayList<>();
        array.clear();
        int size = sharedpreferences.getInt("slider_link_list", 0);

        for (int i = 0; i < size; i++) {
            array.add(sharedpreferences.getString("slider_link_list_" + i, null));
        }
        return array;
    }



    /**
     * The feed lists (entry date, heading, description, logo, video) are each stored and counted
     * on their own. They stay aligned index by index only if callers write all of them with
     * equal-length lists.
     */
    public void setfeed_entrydate(ArrayList<String> values) {
        editor.putInt("feed_entrydate", values.size());

        for (int i = 0; i < values.size(); i++) {
            editor.remove("feed_entrydate_" + i);
            editor.putString("feed_entrydate_" + i, values.get(i));
        }
        editor.commit();
    }

    public ArrayList<String> getfeed_entrydate() {
        ArrayList<String> array = new ArrayList<>();
        array.clear();
        int size = sharedpreferences.getInt("feed_entrydate", 0);

        for (int i = 0; i < size; i++) {
            array.add(sharedpreferences.getString("feed_entrydate_" + i, null));
        }
        return array;
    }



    /**
     * Heading items are stored under feeds_heading_i, with the count under feeds_heading.
     */
    public void setfeeds_heading(ArrayList<String> values) {
        editor.putInt("feeds_heading", values.size());

        for (int i = 0; i < values.size(); i++) {
            editor.remove("feeds_heading_" + i);
            editor.putString("feeds_heading_" + i, values.get(i));
        }
        editor.commit();
    }

    public ArrayList<String> getfeeds_heading() {
        ArrayList<String> array = new ArrayList<>();
        array.clear();
        int size = sharedpreferences.getInt("feeds_heading", 0);

        for (int i = 0; i < size; i++) {
            array.add(sharedpreferences.getString("feeds_heading_" + i, null));
        }
        return array;
    }


    /**
     * Same scheme, with feeds_description as the count key and feeds_description_i for each item.
     */
    public void setfeeds_description(ArrayList<String> values) {
        editor.putInt("feeds_description", values.size());

        for (int i = 0; i < values.size(); i++) {
            editor.remove("feeds_description_" + i);
            editor.putString("feeds_description_" + i, values.get(i));
        }
        editor.commit();
    }

    public ArrayList<String> getfeeds_description() {
        ArrayList<String> array = new ArrayList<>();
        array.clear();
        int size = sharedpreferences.getInt("feeds_description", 0);

        for (int i = 0; i < size; i++) {
            array.add(sharedpreferences.getString("feeds_description_" + i, null));
        }
        return array;
    }



    /**
     * Logo items use feedslogo as the count key and feedslogo_i for each item.
     */
    public void setfeedslogo(ArrayList<String> values) {
        editor.putInt("feedslogo", values.size());

        for (int i = 0; i < values.size(); i++) {
            editor.remove("feedslogo_" + i);
            editor.putString("feedslogo_" + i, values.get(i));
        }
        editor.commit();
    }

    public ArrayList<String> getfeedslogo() {
        ArrayList<String> array = new ArrayList<>();
        array.clear();
        int size = sharedpreferences.getInt("feedslogo", 0);

        for (int i = 0; i < size; i++) {
            array.add(sharedpreferences.getString("feedslogo_" + i, null));
        }
        return array;
    }

    /**
     * Video items have no underscore: they are stored as feedsvideo0, feedsvideo1 and so on. The
     * count lives under plain feedsvideo, which cannot clash with an item key because item keys
     * always end in a digit.
     */
    public void setfeedsvideo(ArrayList<String> values) {
        editor.putInt("feedsvideo", values.size());

        for (int i = 0; i < values.size(); i++) {
            editor.remove("feedsvideo" + i);
            editor.putString("feedsvideo" + i, values.get(i));
        }
        editor.commit();
    }

    /**
     * Must use the same prefix without an underscore as the setter, or every element would read
     * back as null.
     */
    public ArrayList<String> getfeedsvideo() {
        ArrayList<String> array = new ArrayList<>();
        array.clear();
        int size = sharedpreferences.getInt("feedsvideo", 0);

        for (int i = 0; i < size; i++) {
            array.add(sharedpreferences.getString("feedsvideo"  + i, null));
        }
        return array;
    }





    public String paraid() {
        return sharedpreferences.getString("paraid", "");
    }

    public void address_id(String value) {
        editor.putString("address_id", value);
        editor.commit();
    }


    public String address_id() {
        return sharedpreferences.getString("address_id", "");
    }
    /**
     * setparaid pairs with paraid() above, and both use the key paraid.
     */
    public void setparaid(String value) {
        editor.putString("paraid", value);
        editor.commit();
    }

    public String itemId() {
        return sharedpreferences.getString("itemId", "");
    }

    /**
     * orderid uses the overload style: it stores with an argument and reads back without one.
     */
    public void orderid(String value) {
        editor.putString("orderid", value);
        editor.commit();
    }

    public String orderid() {
        return sharedpreferences.getString("orderid", "");
    }

    public void setsubid(String value) {
        editor.putString("subid", value);
        editor.commit();
    }

    public String getsubid() {
        return sharedpreferences.getString("subid", "");
    }

    /**
     * Reads comp_id, the key setCompid and setcompid write.
     */
    public int getCompId() {
        return sharedpreferences.getInt("comp_id", 0);
    }

    /**
     * The cart count is an int defaulting to 0. It is replaced wholesale on each call, not
     * incremented.
     */
    public void cart_count(int value) {
        editor.putInt("cart_count", (value));
        editor.commit();
    }

    public int cart_count() {
        return sharedpreferences.getInt("cart_count", 0);

    }


    /**
     * subclassification is stored under the one-letter key q. The getter below must keep using
     * that same key.
     */
    public void subclassification(String value) {
        editor.putString("q", value);
        editor.commit();
    }

    public String subclassification() {
        return sharedpreferences.getString("q", "");
    }


    public void qty(String value) {
        editor.putString("qty", value);
        editor.commit();
    }

    public String qty() {
        return sharedpreferences.getString("qty", "");
    }

    /**
     * Stores the id as the int under userid that EmpId() and UserId() read back.
     */
    public void UserId(String value) {
        // The text is parsed before anything is written. A null, empty or non-numeric value throws
        // NumberFormatException and leaves userid unchanged, while "42" stores the int 42.
        editor.putInt("userid", Integer.parseInt(value));
        editor.commit();
    }
    /**
     * Reads through EmpId(), so an unset id comes back as "0" rather than "".
     */
    public String UserId() {
        return String.valueOf(EmpId());
    }
    public void carreeUserId(String value) {
        editor.putString("carreeuserid", value);
        editor.commit();
    }
    public String carreeUserId() {
        return sharedpreferences.getString("carreeuserid", "");
    }


    /**
     * user_name is a different key from username, so Username() and getusername() can return
     * different names.
     */
    public void Username(String value) {
        editor.putString("user_name", value);
        editor.commit();
    }
    public String Username() {
        return sharedpreferences.getString("user_name", "");
    }
    public void Username_payment(String value) {
        editor.putString("user_name_payment", value);
        editor.commit();
    }
    public String Username_payment() {
        return sharedpreferences.getString("user_name_payment", "");
    }
    /**
     * Useremailid writes user_emailid, separate from the email key used by setemail and getemail.
     */
    public void Useremailid(String value) {
        editor.putString("user_emailid", value);
        editor.commit();
    }
    public String useremailid() {
        return sharedpreferences.getString("user_emailid", "");
    }
    public void Userpassword(String value) {
        editor.putString("user_password", value);
        editor.commit();
    }
    public String userpassword() {
        return sharedpreferences.getString("user_password", "");
    }
    /**
     * user_mobileno is independent of mobileno, written by setmobileno.
     */
    public void Useremobileno(String value) {
        editor.putString("user_mobileno", value);
        editor.commit();
    }
    public String useremobileno() {
        return sharedpreferences.getString("user_mobileno", "");
    }
    public void Usereaccountid(String value) {
        editor.putString("user_accountid", value);
        editor.commit();
    }
    public String usereaccountid() {
        return sharedpreferences.getString("user_accountid", "");
    }


    public void studenttype(String value) {
        editor.putString("studenttype", value);
        editor.commit();
    }

    public String studenttype() {
        return sharedpreferences.getString("studenttype", "");
    }
    /**
     * loginstatus is a free-form string, unlike the boolean read by getLoggedStatus.
     */
    public void loginstatus(String value) {
        editor.putString("loginstatus", value);
        editor.commit();
    }

    public String loginstatus() {
        return sharedpreferences.getString("loginstatus", "");
    }



    /**
     * apply updates the in-memory preferences at once and writes to disk in the background without
     * reporting a result. A getLoggedStatus call straight after therefore already sees the new
     * value.
     */
    public void setLoggedIn(Context context, boolean status) {
        editor.putBoolean(MY_PREFERENCES, status);
        editor.apply();
    }

    /**
     * Returns false when the flag was never set or after clearAll.
     */
    public boolean getLoggedStatus(Context context) {
        return sharedpreferences.getBoolean(MY_PREFERENCES, false);
    }

    /**
     * menu_id is an int defaulting to 0.
     */
    public void menu_id(int value) {
        editor.putInt("menu_id", (value));
        editor.commit();
    }

    public int menu_id() {
        return sharedpreferences.getInt("menu_id", 0);

    }


    public void test_packageid(String value) {
        editor.putString("test_packageid", value);
        editor.commit();
    }

    public String test_packageid() {
        return sharedpreferences.getString("test_packageid", "");
    }

    public void catogery_id(String value) {
        editor.putString("catogery_id", value);
        editor.commit();
    }

    public String catogery_id() {
        return sharedpreferences.getString("catogery_id", "");
    }

    public void Purchageid(String value) {
        editor.putString("Purchageid", value);
        editor.commit();
    }

    public String Purchageid() {
        return sharedpreferences.getString("Purchageid", "");
    }

    public void CourseName(String value) {
        editor.putString("CourseName", value);
        editor.commit();
    }

    public String CourseName() {
        return sharedpreferences.getString("CourseName", "");
    }


    /**
     * The current question and answer text are kept as plain strings under their own keys.
     */
    public void SetQuestion_english(String value) {
        editor.putString("Question_english", value);
        editor.commit();
    }

    public String getQuestion_english() {
        return sharedpreferences.getString("Question_english", "");
    }
    public void SetAnswer_english(String value) {
        editor.putString("Answer_english", value);
        editor.commit();
    }

    public String getAnswer_english() {
        return sharedpreferences.getString("Answer_english", "");
    }

    /**
     * The matching getter, getMarkeforReview, appears near the end of the class and reads the same
     * MarkeforReview key.
     */
    public void SetMarkeforReview(String value) {
        editor.putString("MarkeforReview", value);
        editor.commit();
    }

    /**
     * Each shipping field (name, mobile, pincode, flat, colony, landmark, city, state) has its own
     * _ship key. No method writes or validates them as a group.
     */
    public void fullname_ship(String value) {
        editor.putString("fullname_ship", value);
        editor.commit();
    }
    public String fullname_ship() {
        return sharedpreferences.getString("fullname_ship", "");
    }
    public void mobileno_ship(String value) {
        editor.putString("mobileno_ship", value);
        editor.commit();
    }
    public String mobileno_ship() {
        return sharedpreferences.getString("mobileno_ship", "");
    }
    public void pincode_ship(String value) {
        editor.putString("pincode_ship", value);
        editor.commit();
    }
    public String pincode_ship() {
        return sharedpreferences.getString("pincode_ship", "");
    }
    public void flatno_ship(String value) {
        editor.putString("flatno_ship", value);
        editor.commit();
    }
    public String flatno_ship() {
        return sharedpreferences.getString("flatno_ship", "");
    }
    public void colony_ship(String value) {
        editor.putString("colony_ship", value);
        editor.commit();
    }
    public String colony_ship() {
        return sharedpreferences.getString("colony_ship", "");
    }
    public void landmark_ship(String value) {
        editor.putString("landmark_ship", value);
        editor.commit();
    }
    public String landmark_ship() {
        return sharedpreferences.getString("landmark_ship", "");
    }

    public void city_ship(String value) {
        editor.putString("city_ship", value);
        editor.commit();
    }
    public String city_ship() {
        return sharedpreferences.getString("city_ship", "");
    }
    public void state_ship(String value) {
        editor.putString("state_ship", value);
        editor.commit();
    }
    public String state_ship() {
        return sharedpreferences.getString("state_ship", "");
    }
    /**
     * The total is stored as a string, so no numeric formatting or rounding happens here.
     */
    public void total_price(String value) {
        editor.putString("total_price", value);
        editor.commit();
    }
    public String total_price() {
        return sharedpreferences.getString("total_price", "");
    }
    /**
     * purcahsetyp is read and written under that exact spelling.
     */
    public void purcahsetyp(String value) {
        editor.putString("purcahsetyp", value);
        editor.commit();
    }
    public String purcahsetyp() {
        return sharedpreferences.getString("purcahsetyp", "");
    }
    public void headingname(String value) {
        editor.putString("headingname", value);
        editor.commit();
    }
    public String headingname() {
        return sharedpreferences.getString("headingname", "");
    }

    public String getMarkeforReview() {
        return sharedpreferences.getString("MarkeforReview", "");
    }

    /**
     * Removes every key in the file at once and commits synchronously. This includes the logged-in
     * flag, userid and all list counts, so list getters then return empty lists and the int
     * getters return 0.
     */
    public void clearAll(){
        editor.clear().commit();
    }
    /**
     * Reopens the file through mContext and replaces both fields, then removes only id with apply.
     * Changes queued on the old editor but never committed would be lost when it is replaced; each
     * setter here commits, so normally none are queued.
     */
    public void clear(){
        sharedpreferences = mContext.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        editor.remove("id").apply();
    }


}
