/*
 * Keeps its items in a list fixed at creation: an iterable is copied, but an array is wrapped, so
 * later writes to that array show through. map builds a new chain from a fresh list, and join
 * renders the items as text.
 */
package com.quarono.appmanager.net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A small chain of list operations over an array or a collection; null gives an empty chain.
 */
public class Linq<T> {
    private final List<T> items;

    private Linq(List<T> items) {
        this.items = items;
    }

    public static <T> Linq<T> of(T[] array) {
        // Arrays.asList gives a fixed-size view backed by the array, not a copy.
        return new Linq<>(array == null ? new ArrayList<>() : Arrays.asList(array));
    }

    public static <T> Linq<T> of(Iterable<T> iterable) {
        List<T> list = new ArrayList<>();
        if (iterable != null) {
            iterable.forEach(list::add);
        }
        return new Linq<>(list);
    }

    public void forEach(Consumer<T> action) {
        items.forEach(action);
    }

    public <R> Linq<R> map(Function<T, R> mapper) {
        List<R> result = new ArrayList<>();
        for (T item : items) {
            result.add(mapper.apply(item));
        }
        return new Linq<>(result);
    }

    public String join(String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) sb.append(separator);
            // Items go through append(Object), so a null item prints as "null": a, null, b joined
            // by ", " give "a, null, b".
            sb.append(items.get(i));
        }
        return sb.toString();
    }
}
