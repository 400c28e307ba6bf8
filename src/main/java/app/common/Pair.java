/*
 * Holds two values immutably and compares them by value. equals checks both components with the
 * null-aware Intrinsics.areEqual, hashCode combines them as 31·hash(first)+hash(second), and
 * toString prints "(first, second)".
 */
package app.common;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The raw type check ignores type arguments, so any two Pairs with equal components are
        // equal.
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        if (!Intrinsics.areEqual(this.first, pair.first)) {
            return false;
        }
        return Intrinsics.areEqual(this.second, pair.second);
    }

    @Override
    public int hashCode() {
        A first = this.first;
        int secondHash = 0;
        // A null component contributes 0. Example: hashes 2 and 5 give 2·31+5 = 67.
        int hashCode = (first != null ? first.hashCode() : 0) * 31;
        B second = this.second;
        if (second != null) {
            secondHash = second.hashCode();
        }
        return hashCode + secondHash;
    }

    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }
}
