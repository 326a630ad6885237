package com.xiaomi.a.b;

/**
 * Keeps both references so the hand-back runs whenever this is executed.
 */
final class d implements Runnable {
    final b b_3;
    final com.xiaomi.a.a.c a;

    d(b owner, com.xiaomi.a.a.c item) {
        this.b_3 = owner;
        this.a = item;
    }

    @Override
    public final void run() {
        // Hands the item back to the owner through its generated accessor
        b.access$14800(this.b_3, this.a);
    }
}
