// Stand-in for Mojang's MapCodec.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import java.util.function.Function;

public final class MapCodec<A> {
    private final Function<JsonObject, A> decoder;

    private MapCodec(Function<JsonObject, A> decoder) { this.decoder = decoder; }

    public static <A> MapCodec<A> of(Function<JsonObject, A> decoder) { return new MapCodec<>(decoder); }

    /**
     * Returns the value directly, where Mojang's MapCodec wraps results in a DataResult.
     */
    public A decode(JsonObject json) { return decoder.apply(json); }

    // The stand-in never encodes, so `from` goes unused.
    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new MapCodec<S>(json -> to.apply(decode(json)));
    }
}
