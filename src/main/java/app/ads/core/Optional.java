/*
 * Holds a possibly null value and offers part of java.util.Optional's methods. Unlike the JDK
 * type, of accepts null and returns an empty holder, so of and ofNullable behave alike. value is a
 * public field that callers such as MmkvStore set directly.
 */
package app.ads.core;

import app.ads.core.fn.Consumer;
import app.ads.core.fn.Mapper;

import java.util.NoSuchElementException;
import java.util.Objects;

public final class Optional<T> {
    public T value;

    public Optional() {
        this.value = null;
    }

    public static <T> Optional<T> of(T t) {
        return t == null ? new Optional<>() : new Optional<>(t);
    }

    public static <T> Optional<T> ofNullable(T t) {
        return of(t);
    }

    public Optional<T> ifEmpty(Runnable runnable) {
        if (this.value == null) {
            runnable.run();
        }
        return this;
    }

    public T get() {
        if (this.value != null) {
            return this.value;
        }
        throw new NoSuchElementException("No value present");
    }

    public Optional<T> ifPresent(Consumer<? super T> consumer) {
        if (this.value != null) {
            consumer.accept(this.value);
        }
        return this;
    }

    public boolean isPresent() {
        return this.value != null;
    }

    public <U> Optional<U> map(Mapper<? super T, ? extends U> mapper) {
        // An empty holder skips the mapper; a mapper that returns null gives an empty result,
        // since of handles null.
        return !isPresent() ? new Optional<>() : of(mapper.apply(this.value));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Optional) {
            // Compares the held values, so two empty holders are equal.
            return Objects.equals(this.value, ((Optional) obj).value);
        }
        return false;
    }

    public T orElse(T t) {
        return this.value != null ? this.value : t;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.value);
    }

    @Override
    public String toString() {
        return this.value != null ? String.format("Optional[%s]", this.value) : "Optional.empty";
    }

    public Optional(T t) {
        // Throws NullPointerException on null; of never passes null here.
        this.value = Objects.requireNonNull(t);
    }
}
