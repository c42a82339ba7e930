// Stand-in for the support library's SparseArrayCompat (not served here; material-calendarview 1.4.3 is built on it): the androidx one.
package android.support.v4.util;

public class SparseArrayCompat<E> extends androidx.collection.SparseArrayCompat<E> {
}
