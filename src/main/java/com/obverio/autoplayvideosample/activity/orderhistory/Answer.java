/*
 * Declares an empty package-private class with no members.
 */
package com.obverio.autoplayvideosample.activity.orderhistory;

class Answer {
}
