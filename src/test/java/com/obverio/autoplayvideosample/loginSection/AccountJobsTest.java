/*
 * Robolectric tests of registration, OTP checking, login and logout, driven through the real
 * screens. Each test starts with AppHost.start() and a granted READ_SMS permission. It fills
 * fields by view id, clicks, calls AppHost.idle(), and reads the next Intent the screen started
 * from its shadow. register() yields the Otp intent, whose mobileno, otpno and userid extras later
 * steps type into or compare with. logIn() yields the intent Login_new1 starts. Each registration
 * uses a fresh number from newMobile(), because a number that is already registered is refused, as
 * the second registration in the dashboard test checks.
 */
package com.obverio.autoplayvideosample.loginSection;

import static com.obverio.autoplayvideosample.Shopper.next;
import static com.obverio.autoplayvideosample.Shopper.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obverio.autoplayvideosample.AppHost;
import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.activity.NewDashboard;
import com.obverio.autoplayvideosample.activity.Otp;
import com.obverio.autoplayvideosample.preferences.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, verify the OTP, log in and log out, through the app's screens and the ERP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Static, so it keeps growing over all tests run in one JVM.
     */
    private static int mobiles;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
    }

    private static String newMobile() {
        // Always 10 digits starting with 91. For example, nanoTime ending in 123456 and counter 0
        // give 9100000000 + 12345600 + 0 = 9112345600. The counter in the last two digits keeps
        // numbers from one run apart when the time part repeats.
        return String.valueOf(9100000000L + System.nanoTime() % 1000000 * 100 + mobiles++);
    }

    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Both mPIN fields get the same 2468, so with agreed true only name, mobile and email can make
     * the form fail.
     */
    private static Register_new1_2 registrationForm(String name, String mobile, String email, boolean agreed) {
        Register_new1_2 screen = Robolectric.setupActivity(Register_new1_2.class);
        fill(screen, R.id.name_ett, name);
        fill(screen, R.id.phone_ett, mobile);
        fill(screen, R.id.email_ett, email);
        fill(screen, R.id.mpin_et, "2468");
        fill(screen, R.id.confirm_mpin_et, "2468");
        ((CheckBox) screen.findViewById(R.id.chkiagree)).setChecked(agreed);
        return screen;
    }

    /** Submits the registration form; returns the Otp screen's intent, or null. */
    private static Intent register(Register_new1_2 screen) {
        // A null result means no screen was started, either because a check on the form stopped
        // the submission or because the reply refused it.
        screen.findViewById(R.id.b_signIn).performClick();
        AppHost.idle();
        // Robolectric's getNextStartedActivity removes the intent it returns, so a second call
        // gives the next one or null.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Intent logIn(String mobile) {
        // Only the mobile number is filled in; the password field is left as the screen creates
        // it.
        Login_new1 login = Robolectric.setupActivity(Login_new1.class);
        fill(login, R.id.username, mobile);
        login.findViewById(R.id.signin_bn_tv).performClick();
        AppHost.idle();
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void wrongRegistrationFieldsShowTheirMessageAndSendNothing() {
        // Each row is name, mobile, email and the snackbar text expected. Each row breaks exactly
        // one field: empty name, a 5-digit number, empty email, or an email with nothing after the
        // @.
        String[][] forms = {{"", newMobile(), "a@b.in", "Please enter your name"},
                {"Asha", "98765", "a@b.in", "Please provide 10 digit Mobile Number"},
                {"Asha", newMobile(), "", "Please Enter Email Id"},
                {"Asha", newMobile(), "asha@", "Please provide valid Email"}};
        for (String[] form : forms) {
            Register_new1_2 screen = registrationForm(form[0], form[1], form[2], true);
            assertNull(register(screen));
            // The snackbar's text view is the design library's snackbar_text, found through the
            // window's decor view.
            TextView snackbar = screen.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
            assertEquals(form[3], snackbar.getText().toString());
        }
        // Valid fields with the terms box unchecked start nothing and show a toast instead of a
        // snackbar.
        assertNull(register(registrationForm("Asha", newMobile(), "asha@example.com", false)));
        assertEquals("Please agree Terms to continue Registration..", ShadowToast.getTextOfLatestToast());
        Register_new1_2 screen = registrationForm("Asha", newMobile(), "asha@example.com", true);
        // The same screen is reused. First the confirm mPIN differs from 2468, then mpin_et is
        // emptied, and each submission must start nothing. The empty mPIN leaves an error on its
        // field.
        fill(screen, R.id.confirm_mpin_et, "2469");
        assertNull(register(screen));
        fill(screen, R.id.mpin_et, "");
        assertNull(register(screen));
        assertEquals("Please create your mPIN", ((EditText) screen.findViewById(R.id.mpin_et)).getError().toString());
        // No dialog may have appeared for any of these refusals.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void registeringVerifyingAndLoggingInLeadsToTheDashboard() {
        String mobile = newMobile();
        Intent otpIntent = register(registrationForm("Asha", mobile, "asha@example.com", true));
        assertEquals(Otp.class.getName(), otpIntent.getComponent().getClassName());
        assertEquals(mobile, otpIntent.getStringExtra("mobileno"));

        // A second account on the same number is refused. The toast text has the double space
        // exactly as the reply sends it.
        assertNull(register(registrationForm("Ravi", mobile, "ravi@example.com", true)));
        assertEquals("Mobile  Already in use for other Account", ShadowToast.getTextOfLatestToast());

        // The Otp screen is built with the registration intent, so it has the mobileno and otpno
        // extras.
        Otp otp = Robolectric.buildActivity(Otp.class, otpIntent).setup().get();
        // Only the code is typed in and nothing is clicked; the wrong-code test below relies on
        // the same thing.
        fill(otp, R.id.txtName, otpIntent.getStringExtra("otpno"));
        AppHost.idle();
        next(otp, Login_new1.class);

        Intent dashboard = logIn(mobile);
        assertEquals(NewDashboard.class.getName(), dashboard.getComponent().getClassName());
        // UserInfo is read with the Otp activity as context. After login it must hold the state
        // "LogIn", the registered name and number, and the userid from the registration intent as
        // EmpId.
        UserInfo user = new UserInfo(otp);
        assertEquals("LogIn", user.getlogoutstate());
        assertEquals("Asha", user.getusername());
        assertEquals(mobile, user.getmobileno());
        assertEquals(Integer.parseInt(otpIntent.getStringExtra("userid")), user.EmpId());

        NewDashboard screen = open(NewDashboard.class, dashboard);
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        assertEquals("asha@example.com", ((TextView) drawer.getHeaderView(0).findViewById(R.id.user_email)).getText().toString());
        // Logout is triggered through the drawer menu's nav_logout action, as a tap on the item
        // would do.
        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        next(screen, Login_new1.class);
        // The same UserInfo is read again after logout: the state becomes "Logout" and the user
        // name is empty.
        assertEquals("Logout", user.getlogoutstate());
        assertEquals("", user.getusername());
    }

    @Test
    public void loginRefusesAShortOrUnknownNumber() {
        Login_new1 login = Robolectric.setupActivity(Login_new1.class);
        fill(login, R.id.username, "98765");
        // The password is 11 characters, but the error expected is about the 5-digit mobile
        // number, and no dialog may appear.
        fill(login, R.id.textpassword, "12345678901");
        login.findViewById(R.id.signin_bn_tv).performClick();
        assertEquals("Please provide 10 digit Mobile Number", ((EditText) login.findViewById(R.id.username)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        assertNull(logIn(newMobile()));
        // The toast text is compared as the reply sends it, including the misspelling and the
        // trailing space.
        assertEquals("moile no not register ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otpScreenRefusesWrongDigitsAndCountsTheResends() {
        String mobile = newMobile();
        Intent otpIntent = register(registrationForm("Meena", mobile, "meena@example.com", true));
        Otp otp = Robolectric.buildActivity(Otp.class, otpIntent).setup().get();
        // Picks a code that surely differs from the one sent: "2222" if the sent code is "1111",
        // else "1111".
        String wrong = otpIntent.getStringExtra("otpno").equals("1111") ? "2222" : "1111";
        fill(otp, R.id.txtName, wrong);
        AppHost.idle();
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("The OTP does not match"));

        TextView resend = otp.findViewById(R.id.txtresendotp);
        // Four resends are allowed, counting down 3, 2, 1, 0 in the dialog. The fifth click is
        // refused with the "no attempt left" message.
        for (int left = 3; left >= 0; left--) {
            resend.performClick();
            AppHost.idle();
            assertEquals("You have only " + left + " attempt left to resend the otp",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        resend.performClick();
        assertEquals("you have no attempt left to resend otp",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aSmsWithTheOtpFillsTheBoxAndSubmitsItOnce() {
        Intent otpIntent = register(registrationForm("Kiran", newMobile(), "kiran@example.com", true));
        Otp otp = Robolectric.buildActivity(Otp.class, otpIntent).setup().get();
        // Calls the screen's SMS callback directly with the sent code, as if the SMS had arrived.
        otp.recivedSms(otpIntent.getStringExtra("otpno"));
        AppHost.idle();
        assertEquals(otpIntent.getStringExtra("otpno"), ((EditText) otp.findViewById(R.id.txtName)).getText().toString());
        next(otp, Login_new1.class);
        // After next consumed the one started screen, the queue must be empty. This shows the code
        // was submitted only once.
        assertNull(shadowOf(otp).getNextStartedActivity());
    }
}
