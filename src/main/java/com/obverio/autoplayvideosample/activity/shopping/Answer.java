/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.obverio.autoplayvideosample.activity.shopping;

class Answer {
}
