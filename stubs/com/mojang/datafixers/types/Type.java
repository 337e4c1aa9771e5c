// Stand-in for DataFixerUpper's Type, written for this project: only a parameter type (the mod passes null).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
