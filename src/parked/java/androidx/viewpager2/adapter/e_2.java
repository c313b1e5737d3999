package androidx.viewpager2.adapter;

import app.di.modules.KoinHelpers;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class e_2 {

    public CopyOnWriteArrayList a;

    // fails as soon as the list holds any element
    public static void a(List list) {
        // An empty list returns normally; otherwise the throwable built from the iterator is
        // thrown.
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            throw KoinHelpers.unexpectedElement(iterator);
        }
    }

}
