// Stand-in for Minecraft 1.20.1's TypedActionResult.
package net.minecraft;

public class class_1271<T> {
    /**
     * Unlike Minecraft's TypedActionResult, no value is stored.
     */
    private final class_1269 result;

    public class_1271(class_1269 result) {
        this.result = result;
    }

    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>(class_1269.PASS);
    }

    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
        return new class_1271<>(swingHand ? class_1269.SUCCESS : class_1269.CONSUME);
    }

    public class_1269 getResult() {
        return result;
    }
}
