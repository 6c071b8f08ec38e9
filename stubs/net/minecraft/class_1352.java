// Stand-in for Minecraft 1.20.1's Goal, with the controls a goal holds while it runs.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    private EnumSet<Control> controls = EnumSet.noneOf(Control.class);

    public abstract boolean method_6264();

    public boolean method_6266() {
        return method_6264();
    }

    public void method_6269() {
    }

    public void method_6270() {
    }

    public void method_6268() {
    }

    public void setControls(EnumSet<Control> controls) {
        this.controls = controls;
    }

    public EnumSet<Control> getControls() {
        return controls;
    }

    public enum Control {
        MOVE, LOOK, JUMP
    }
}
