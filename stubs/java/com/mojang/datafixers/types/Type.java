// Stand-in for DataFixerUpper's Type: the type only (no data fixing runs here).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
