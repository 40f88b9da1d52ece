package net.minecraft;

/** Stand-in for Minecraft's ScreenRect (class_8030): a rectangle on the screen. */
public record class_8030(int x, int y, int width, int height) {
    public boolean method_58137(int pointX, int pointY) {
        return pointX >= x && pointX < x + width && pointY >= y && pointY < y + height;
    }
}
