/*
 * Exposes a point test on class_332's class_8214 field through DrawContextDuck, and delegates it
 * to ScissorStackMixin's containsAll.
 */
package dev.calbenex.bento_gui.mixin;

import dev.calbenex.bento_gui.access.DrawContextDuck;
import dev.calbenex.bento_gui.access.ScissorStackDuck;

import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_332.class)
public class DrawContextMixin implements DrawContextDuck {
    @Shadow @Final
    private class_332.class_8214 field_44659;

    @Override
    public boolean scissorContainsAll(int x, int y) {
        // Casting through Object lets javac accept a cast to an interface that class_8214 only
        // gains once the mixin is applied.
        return ((ScissorStackDuck) (Object) field_44659).containsAll(x, y);
    }
}
