/*
 * Checks MyOrder: it lists the cart grouped by item with each line's quantity and the item total,
 * and its buy button acts like checkout. It opens AddressForm when the user has no saved address
 * and Add_Address, finishing itself, once one exists.
 */
package com.obverio.autoplayvideosample.activity.orderhistory;

import static com.obverio.autoplayvideosample.Shopper.next;
import static com.obverio.autoplayvideosample.Shopper.open;
import static com.obverio.autoplayvideosample.Shopper.row;
import static com.obverio.autoplayvideosample.Shopper.rows;
import static com.obverio.autoplayvideosample.Shopper.tap;
import static com.obverio.autoplayvideosample.Shopper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obverio.autoplayvideosample.R;
import com.obverio.autoplayvideosample.Shopper;
import com.obverio.autoplayvideosample.activity.shopping.AddressForm;
import com.obverio.autoplayvideosample.activity.shopping.Add_Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A tall 411dp by 891dp screen is used for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyOrderTest {

    @Test
    public void myOrderListsTheCartLinesAndChecksTheAddressLikeCheckout() throws Exception {
        // Item 102 is added twice and 103 once, which gives two lines: "Qty -2" for 102 and a
        // total of 2 + 1 = 3.
        Shopper user = Shopper.logIn().cart("102", "102", "103");
        MyOrder orders = open(MyOrder.class);
        assertEquals(2, rows(orders, R.id.recycler_view));
        assertEquals("Probiotic Culture", text(row(orders, R.id.recycler_view, 0), R.id.product_Name));
        assertEquals("Qty -2", text(row(orders, R.id.recycler_view, 0), R.id.textViewProductSize));
        assertEquals(" Total Item - 3", text(orders, R.id.totalItem));

        tap(orders, R.id.bt_buynow);
        assertEquals("3", next(orders, AddressForm.class).getStringExtra("cartvalue"));
        // With no saved address the order screen stays open behind the form.
        assertFalse(orders.isFinishing());

        user.address("Asha Rao", "9876543210", "12 Lake Road", "411001");
        tap(orders, R.id.bt_buynow);
        next(orders, Add_Address.class);
        // With a saved address MyOrder finishes once it hands over to Add_Address.
        assertTrue(orders.isFinishing());
    }
}
