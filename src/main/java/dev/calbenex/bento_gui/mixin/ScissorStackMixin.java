/*
 * Adds containsAll to class_8214, which tests a point against every class_8030 in its shadowed
 * deque.
 */
package dev.calbenex.bento_gui.mixin;

import dev.calbenex.bento_gui.access.ScissorStackDuck;

import java.util.Deque;

import net.minecraft.class_332;
import net.minecraft.class_8030;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_332.class_8214.class)
public class ScissorStackMixin implements ScissorStackDuck {
    @Shadow @Final
    private Deque<class_8030> field_43099;

    @Override
    public boolean containsAll(int x, int y) {
        // An empty deque accepts any point; otherwise every entry's method_58137 must accept (x,
        // y), and allMatch stops at the first rejection.
        return field_43099.isEmpty() || field_43099.stream().allMatch(rect -> rect.method_58137(x, y));
    }
}
