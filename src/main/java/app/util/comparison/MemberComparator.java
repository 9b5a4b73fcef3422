/*
 * Comparator whose ordering depends on kind: 0 compares ComparableEntry keys, 1 compares method
 * names, 2 compares the names of reflected callables, and any other kind sorts by descending rank.
 */
package app.util.comparison;

import common.Base;

import java.lang.reflect.Method;
import java.util.Comparator;

import kotlin.reflect.jvm.internal.n_2;

import ranking.RankedItem;

import reflection.ReflectedCallable;

public final class MemberComparator implements Comparator<Object> {

    public final int kind;

    public MemberComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                ComparableEntry leftEntry = (ComparableEntry) a;
                ComparableEntry rightEntry = (ComparableEntry) b;
                return Base.compareValues(leftEntry.key, rightEntry.key);
            case 1:
                Method leftMethod = (Method) a;
                Method rightMethod = (Method) b;
                // Methods with equal names, such as overloads, compare as 0, so their relative
                // order depends on the sort's stability.
                return Base.compareValues(leftMethod.getName(), rightMethod.getName());
            case 2:
                n_2 leftCallable = (n_2) (ReflectedCallable) a;
                n_2 rightCallable = (n_2) (ReflectedCallable) b;
                return Base.compareValues(leftCallable.getName(), rightCallable.getName());
            default:
                RankedItem firstItem = (RankedItem) a;
                // Subtracting a's rank from b's puts higher ranks first. For example, a at rank 5
                // and b at rank 2 give 2 - 5 = -3, so a sorts before b.
                return ((RankedItem) b).rank() - firstItem.rank();
        }
    }
}
