/*
 * Walks the shop from the item list and shopping tab through item details, cart, checkout, the
 * address form, address choice and the payment hand-off. Shopper logs a user in and seeds cart
 * lines and addresses through the service before a screen opens; open, tap, row, text and next
 * then drive the screen and read the intent it started. Item 101 is Biofloc Starter Feed at
 * 450.00, so many worked totals below are multiples of 450.
 */
package com.obverio.autoplayvideosample.activity.shopping;

import static com.obverio.autoplayvideosample.Shopper.choose;
import static com.obverio.autoplayvideosample.Shopper.next;
import static com.obverio.autoplayvideosample.Shopper.open;
import static com.obverio.autoplayvideosample.Shopper.post;
import static com.obverio.autoplayvideosample.Shopper.row;
import static com.obverio.autoplayvideosample.Shopper.rows;
import static com.obverio.autoplayvideosample.Shopper.tap;
import static com.obverio.autoplayvideosample.Shopper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.obverio.autoplayvideosample.AppHost;
import com.obverio.autoplayvideosample.MainActivity;
import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Shopper;
import com.obverio.autoplayvideosample.loginSection.Login_new1;
import com.obverio.autoplayvideosample.preferences.UserInfo;
import com.obverio.autoplayvideosample.track_and_paymentgatway.Payment_gatway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The shop's screens, from the item list to the address step, against the ERP stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShopTest {

    @Test
    public void itemListShowsPricedRowsAndBadgeAndOpensTheTappedItemOrTheCart() throws Exception {
        // One cart line gives a badge of "1".
        Shopper.logIn().cart("103");
        Shopping shop = open(Shopping.class);

        View feed = row(shop, R.id.recycler_view, 0);
        assertEquals("Biofloc Starter Feed", text(feed, R.id.textViewProductName));
        // The price field shows 450.00 and the sale rate field shows the higher 500.00.
        assertEquals("450.00", text(feed, R.id.textViewProductPrice));
        assertEquals("500.00", text(feed, R.id.textViewProductSalerate));
        assertEquals("1", text(shop, R.id.cart_count));

        // Row 1 is Probiotic Culture, item 102; its id and name are passed on as extras.
        tap(row(shop, R.id.recycler_view, 1).findViewById(R.id.imageViewProductThumb));
        Intent item = next(shop, FullScreen.class);
        assertEquals("102", item.getStringExtra("itemid"));
        assertEquals("Probiotic Culture", item.getStringExtra("name"));

        tap(shop, R.id.shoping_cart_bn);
        next(shop, Addcart_categoty_Activity.class);
    }

    @Test
    public void shoppingTabListsPricedRowsAndBadgeAndOpensTheTappedItem() throws Exception {
        Shopper.logIn().cart("101", "104");
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.navigation_dashboard);
        // The dashboard tab's fragment is found by the tag "2".
        View tab = main.getSupportFragmentManager().findFragmentByTag("2").getView();

        View kit = row(tab, R.id.recycler_view, 3);
        // isShown shows that row 3 is laid out on the tall screen and not only bound.
        assertTrue(kit.isShown());
        assertEquals("Water Test Kit", text(kit, R.id.textViewProductName));
        assertEquals("999.00", text(kit, R.id.textViewProductPrice));
        assertEquals("1200.00", text(kit, R.id.textViewProductSalerate));
        // Two single-item lines give a badge of "2".
        assertEquals("2", text(tab, R.id.cart_count));

        tap(kit.findViewById(R.id.imageViewProductThumb));
        assertEquals("104", next(main, FullScreen.class).getStringExtra("itemid"));
    }

    @Test
    public void itemDetailsAddToCartSwitchesBadgeButtonsAndHeart() throws Exception {
        Shopper.logIn();
        Shopping shop = open(Shopping.class);
        tap(row(shop, R.id.recycler_view, 0).findViewById(R.id.imageViewProductThumb));
        Intent biofloc = next(shop, FullScreen.class);
        FullScreen item = open(FullScreen.class, biofloc);

        assertEquals("Biofloc Starter Feed", text(item, R.id.textViewProductName));
        assertEquals("500.00", text(item, R.id.textViewProductSalerate));
        assertTrue(text(item, R.id.textViewProductdisc).contains("Floating pellet feed"));
        assertEquals("0", text(item, R.id.cart_count));
        // With the item not in the cart, bt_back is hidden and the heart is white.
        assertFalse(item.findViewById(R.id.bt_back).isShown());
        assertEquals(Color.WHITE, heart(item));

        tap(item, R.id.bt_addcart);
        assertEquals("1", text(item, R.id.cart_count));
        // After adding, the add button hides and the badge becomes 1.
        assertFalse(item.findViewById(R.id.bt_addcart).isShown());
        tap(item, R.id.bt_back);
        next(item, Addcart_categoty_Activity.class);

        // Reopening with the same intent shows the cart state kept by the service: back button
        // shown, add button hidden and a red heart.
        FullScreen again = open(FullScreen.class, biofloc);
        assertEquals("1", text(again, R.id.cart_count));
        assertFalse(again.findViewById(R.id.bt_addcart).isShown());
        assertTrue(again.findViewById(R.id.bt_back).isShown());
        assertEquals(Color.RED, heart(again));
    }

    @Test
    public void cartListsTheLinesRemovesOneAndBuysNow() throws Exception {
        Shopper.logIn().cart("101", "103");
        Addcart_categoty_Activity cart = open(Addcart_categoty_Activity.class);
        assertEquals(2, rows(cart, R.id.recycler_view));
        assertEquals("Air Stone Diffuser", text(row(cart, R.id.recycler_view, 1), R.id.product_Name));
        assertEquals("2", text(cart, R.id.cart_count));

        tap(row(cart, R.id.recycler_view, 1).findViewById(R.id.bt_removecart));
        // Removing a line finishes the cart screen and starts it again; the restarted intent is
        // opened to see the new list.
        assertTrue(cart.isFinishing());
        cart = open(Addcart_categoty_Activity.class, next(cart, Addcart_categoty_Activity.class));
        assertEquals(1, rows(cart, R.id.recycler_view));
        // After removing Air Stone Diffuser, only Biofloc Starter Feed is left.
        assertEquals("Biofloc Starter Feed", text(row(cart, R.id.recycler_view, 0), R.id.product_Name));
        assertEquals("1", text(cart, R.id.cart_count));

        tap(cart, R.id.bt_buynow);
        next(cart, Checkout.class);
        new UserInfo(cart).clearAll(); // logged out, as the drawer's Log out leaves it
        // The same button now leads to Login_new1 instead of Checkout.
        tap(cart, R.id.bt_buynow);
        next(cart, Login_new1.class);
    }

    @Test
    public void checkoutShowsReadOnlyLinesAndTotalsThenOpensTheSavedAddresses() throws Exception {
        // Two units of item 101 are merged into one line with "Qty -2".
        Shopper.logIn().cart("101", "101").address("Asha Rao", "9876543210", "12 Lake Road", "411001");
        Checkout checkout = open(Checkout.class);
        View line = row(checkout, R.id.recycler_view, 0);
        assertEquals("Biofloc Starter Feed", text(line, R.id.product_Name));
        assertEquals("Qty -2", text(line, R.id.textViewProductSize));
        // The line price is 2 × 450 = 900, shown with one decimal; the order total below shows two
        // decimals as "900.00".
        assertEquals("900.0", text(line, R.id.textViewProductPrice));
        // Checkout's lines are read-only, so the remove button is not shown.
        assertFalse(line.findViewById(R.id.bt_removecart).isShown());
        assertEquals(" Total Item - 2", text(checkout, R.id.totalItem));
        assertEquals("900.00", text(checkout, R.id.textViewtotalprice));

        tap(checkout, R.id.bt_buynow);
        next(checkout, Add_Address.class);
        // With an address saved, checkout moves to Add_Address and finishes.
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void addressFormShowsEachShortFieldsErrorThenSavesTheAddressWithItsState() throws Exception {
        Shopper user = Shopper.logIn();
        AddressForm form = open(AddressForm.class);
        // Every value is one step short: a one-letter name, a 9-digit mobile number, one-letter
        // house, street and city, and a 5-digit pincode.
        fill(form, "A", "987654321", "1", "S", "P", "41100");
        tap(form, R.id.ship_adres);
        // The expected errors, spelling included, follow the FIELDS order.
        String[] errors = {"Enter Name", "Enter 10 degite mobile no", "Enter falt no or house no", "Enter street",
                "Enter city", "Enter 6 degite pincode"};
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(errors[i], String.valueOf(((EditText) form.findViewById(FIELDS[i])).getError()));
        }
        assertNull(shadowOf(form).getNextStartedActivity());
        // No address was saved, so the service answers " Not Found".
        assertTrue(post("selectaddress", "userid", user.id).contains(" Not Found"));

        fill(form, "Asha Rao", "9876543210", "12 Lake Road", "Sector 5", "Pune", "411001");
        // Index 4 of the state spinner is expected to give "Bihar".
        choose((Spinner) form.findViewById(R.id.state), 4);
        tap(form, R.id.ship_adres);
        next(form, Add_Address.class);
        assertEquals("Bihar", new UserInfo(form).state_ship());
        assertTrue(post("selectaddress", "userid", user.id).contains("\"Name\":\"Asha Rao\""));
    }

    @Test
    public void addAddressShowsTheChosenAddressEditsAndContinuesToPayment() throws Exception {
        // Ravi Kumar's address is saved last and is the one shown first.
        Shopper.logIn().cart("101")
                .address("Asha Rao", "9876543210", "12 Lake Road", "411001")
                .address("Ravi Kumar", "9123456780", "7 Hill Street", "560001");
        Add_Address step = open(Add_Address.class);
        assertEquals("Ravi Kumar", text(step, R.id.username));
        // The default view joins street and pincode with a comma in Adrr_1.
        assertEquals("7 Hill Street,560001", text(step, R.id.Adrr_1));
        assertEquals("Biofloc Starter Feed", text(row(step, R.id.recycler_view, 0), R.id.product_Name));

        // Changing the address hides the cart lines and lists both saved addresses.
        tap(step, R.id.chage_adres);
        assertFalse(step.findViewById(R.id.recycler_view).isShown());
        assertEquals(2, rows(step, R.id.recycler_view_address));
        tap(row(step, R.id.recycler_view_address, 0).findViewById(R.id.radio));
        assertEquals("Asha Rao", text(step, R.id.username));
        // A chosen address shows the street alone in Adrr_1, with the pincode moved to Adrr_2.
        assertEquals("12 Lake Road", text(step, R.id.Adrr_1));
        assertEquals("411001", text(step, R.id.Adrr_2));
        assertEquals("9876543210", text(step, R.id.ship_mobileno));
        assertTrue(step.findViewById(R.id.recycler_view).isShown());
        assertFalse(step.findViewById(R.id.recycler_view_address).isShown());

        tap(step, R.id.bt_buynow);
        Intent pay = next(step, Payment_gatway.class);
        assertPaysForOneItemTo12LakeRoad(pay);
        // Only the first word of "Asha Rao" is sent as the customer name.
        assertEquals("Asha", pay.getStringExtra("cust_name"));

        tap(step, R.id.edit_address);
        next(step, AddressForm.class);
    }

    @Test
    public void viewAddressListsTheAddressesEditsAndContinuesToPayment() throws Exception {
        Shopper.logIn().cart("101").address("Asha Rao", "9876543210", "12 Lake Road", "411001");
        open(Checkout.class); // the user has reviewed the cart: its total is stored for payment
        AddressForm form = open(AddressForm.class);
        tap(form, R.id.button_back);
        // The form's back button starts View_Address, which is then opened with that intent.
        View_Address addresses = open(View_Address.class, next(form, View_Address.class));
        assertEquals(1, rows(addresses, R.id.recycler_view_address));
        View saved = row(addresses, R.id.recycler_view_address, 0);
        assertEquals("Asha Rao", text(saved, R.id.username));
        // The listed address joins street and pincode with a comma.
        assertEquals("12 Lake Road,411001", text(saved, R.id.Adrr_1));

        tap(addresses, R.id.bt_buynow);
        Intent pay = next(addresses, Payment_gatway.class);
        assertPaysForOneItemTo12LakeRoad(pay);

        tap(addresses, R.id.edit_address);
        next(addresses, AddressForm.class);
    }

    @Test
    public void viewAddressChoosesAnAddressAndContinuesWithItAndTheUsersDetails() throws Exception {
        Shopper.logIn().cart("101")
                .address("Asha Rao", "9876543210", "12 Lake Road", "411001")
                .address("Ravi Kumar", "9123456780", "7 Hill Street", "560001");
        // The email is set before the screens open so it can reach the payment intent as
        // cust_email.
        new UserInfo(RuntimeEnvironment.getApplication()).setemail("asha@example.com");
        Add_Address step = open(Add_Address.class);
        tap(step, R.id.edit_address);
        AddressForm form = open(AddressForm.class, next(step, AddressForm.class));
        tap(form, R.id.button_back);
        View_Address addresses = open(View_Address.class, next(form, View_Address.class));

        // Choosing the first address shows the cart lines again, as in Add_Address.
        tap(row(addresses, R.id.recycler_view_address, 0).findViewById(R.id.radio));
        assertTrue(addresses.findViewById(R.id.recycler_view).isShown());
        tap(addresses, R.id.bt_buynow);
        Intent pay = next(addresses, Payment_gatway.class);
        assertEquals("12 Lake Road", pay.getStringExtra("add1"));
        assertEquals("411001", pay.getStringExtra("zipcode"));
        assertEquals("Asha", pay.getStringExtra("cust_name"));
        assertEquals("asha@example.com", pay.getStringExtra("cust_email"));
        assertEquals("9876543210", pay.getStringExtra("phone"));
    }

    @Test
    public void addressFormSendsTheStateItStartsWithAndTheStreetAndLandmark() throws Exception {
        Shopper user = Shopper.logIn();
        AddressForm form = open(AddressForm.class);
        fill(form, "Asha Rao", "9876543210", "12 Lake Road", "Sector 5", "Pune", "411001");
        ((EditText) form.findViewById(R.id.landmark)).setText("Near Lake Temple");
        tap(form, R.id.ship_adres);
        next(form, Add_Address.class);
        // With the state spinner left as it is, "Delhi" is saved.
        assertEquals("Delhi", new UserInfo(form).state_ship());
        // The saved address joins house, street and landmark with commas and no spaces.
        assertTrue(post("selectaddress", "userid", user.id).contains("\"address\":\"12 Lake Road,Sector 5,Near Lake Temple\""));
    }

    @Test
    public void itemListPulledToRefreshShowsEachItemOnce() throws Exception {
        Shopper.logIn();
        Shopping shop = open(Shopping.class);
        RecyclerView items = shop.findViewById(R.id.recycler_view);
        int shown = items.getAdapter().getItemCount();
        assertTrue(shown > 0);

        // The private mListener field of SwipeRefreshLayout is read by reflection so the refresh
        // can be fired as a pull would.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(shop.findViewById(R.id.swip_layout), "mListener");
        pull.onRefresh();
        AppHost.idle();
        // An unchanged count shows that the refresh replaces the list instead of appending a
        // second copy.
        assertEquals(shown, items.getAdapter().getItemCount());
    }

    @Test
    public void cartShowsTheStoredQuantityAndToastsOnlyTheUsersChoice() throws Exception {
        Shopper user = Shopper.logIn().cart("101");
        // The stored quantity is raised to 10 directly through the service, not through the
        // screen.
        post("additem", "userid", user.id, "deviceid", "robolectric-device", "itemid", "101", "quantity", "10");
        Addcart_categoty_Activity cart = open(Addcart_categoty_Activity.class);
        View line = row(cart, R.id.recycler_view, 0);
        Spinner quantity = line.findViewById(R.id.qty_spinner);
        assertEquals("10", quantity.getSelectedItem());
        // The spinner starts at 10, the line shows 10 × 450 = 4500.0, and no toast appears because
        // the user has chosen nothing yet.
        assertEquals("4500.0", text(line, R.id.textViewProductPrice));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(post("carddetails", "userid", user.id).contains("\"quantity\":\"10\""));

        choose(quantity, 2);
        // Index 2 of the spinner is quantity 3.
        assertEquals("Selected : 3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartButtonsToastOnAnEmptyCartAndOpenNothing() throws Exception {
        Shopper.logIn();
        Shopping shop = open(Shopping.class);
        tap(shop, R.id.shoping_cart_bn);
        // Both cart buttons only toast on an empty cart and start nothing.
        assertEquals(EMPTY_CART, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shop).getNextStartedActivity());
        assertFalse(shop.isFinishing());

        tap(row(shop, R.id.recycler_view, 0).findViewById(R.id.imageViewProductThumb));
        FullScreen item = open(FullScreen.class, next(shop, FullScreen.class));
        // The toast is reset so the next check cannot pass on the toast from the item list.
        ShadowToast.reset();
        tap(item, R.id.shoping_cart_bn);
        assertEquals(EMPTY_CART, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(item).getNextStartedActivity());
    }

    @Test
    public void quantityChoiceSetsLinePriceBadgeAndTotals() throws Exception {
        Shopper user = Shopper.logIn().cart("101", "103");
        Addcart_categoty_Activity cart = open(Addcart_categoty_Activity.class);
        View line = row(cart, R.id.recycler_view, 0);
        assertEquals("450.0", text(line, R.id.textViewProductPrice));

        choose((Spinner) line.findViewById(R.id.qty_spinner), 2);
        // Quantity 3 gives 3 × 450 = 1350.0 and a badge of 3 + 1 = 4.
        assertEquals("1350.0", text(line, R.id.textViewProductPrice));
        assertEquals("4", text(cart, R.id.cart_count));
        // All three totals show 1470.00, which is 1350 plus 120 for the other line.
        for (int total : new int[] {R.id.textViewtotalprice, R.id.price_wihtout_delivery, R.id.price_delivery}) {
            assertEquals("1470.00", text(cart, total));
        }
        // The new quantity is also stored by the service.
        assertTrue(post("carddetails", "userid", user.id).contains("\"quantity\":\"3\""));
    }

    @Test
    public void checkOutWithoutASavedAddressOpensTheAddressForm() throws Exception {
        Shopper.logIn().cart("101");
        Checkout checkout = open(Checkout.class);
        tap(checkout, R.id.bt_buynow);
        // Without a saved address checkout opens AddressForm with the item count, here 1, and
        // stays open.
        assertEquals("1", next(checkout, AddressForm.class).getStringExtra("cartvalue"));
        assertFalse(checkout.isFinishing());
    }

    /**
     * The message begins with a space and has a space before the comma.
     */
    private static final String EMPTY_CART = " your cart is empty ,please add some item in your cart";
    /**
     * The address form's six required fields, in the order that fill and the error checks use.
     */
    private static final int[] FIELDS = {R.id.fullname, R.id.moblieno, R.id.faltno, R.id.colony, R.id.city, R.id.pincode};

    /**
     * values must hold one entry per field in FIELDS order; a shorter array throws.
     */
    private static void fill(AddressForm form, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    /** The payment screen's order: a new order id, item 101's price, and the chosen address. */
    private static void assertPaysForOneItemTo12LakeRoad(Intent pay) {
        // The order id is a 1 followed by exactly six digits, for example 1234567.
        assertTrue(pay.getStringExtra("orderid").matches("1\\d{6}"));
        // One unit of item 101 gives an amount of 450.00.
        assertEquals("450.00", pay.getStringExtra("amount"));
        assertEquals("1", pay.getStringExtra("total_item"));
        assertEquals("12 Lake Road", pay.getStringExtra("add1"));
        assertEquals("411001", pay.getStringExtra("zipcode"));
    }

    private static int heart(FullScreen item) {
        // The cast requires the heart's background to be a plain ColorDrawable; the test reads
        // white before the item is added and red after.
        return ((ColorDrawable) item.findViewById(R.id.fav).getBackground()).getColor();
    }
}
