// Stand-in for DataFixerUpper's MapCodec: the type only (no serialization runs here).
package com.mojang.serialization;

public class MapCodec<A> {
}
