// Stand-in for Minecraft 1.20.1's DamageSources: builds the damage sources the mod and host use.
package net.minecraft;

public class class_8109 {
    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282("mob", attacker);
    }

    public class_1282 method_48831() {
        return new class_1282("magic", null);
    }

    public class_1282 playerAttack(class_1657 attacker) {
        return new class_1282("player", attacker);
    }
}
