// Stand-in for Minecraft 1.20.1's PlayerEntity: game mode (creative and spectator players take no
// damage), hands, item cooldowns, messages (recorded by the world as chat or action bar) and the
// plain melee attack the console's `hit` uses.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1657 extends class_1309 {
    static {
        class_5132.register(class_1299.PLAYER, new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.1)
                .method_26868(class_5134.field_23721, 1.0)
                .build());
    }

    private final String name;
    private final class_1796 itemCooldownManager = new class_1796();
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private String gameMode = "survival";

    protected class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public boolean method_7337() {
        return gameMode.equals("creative");
    }

    public boolean method_7325() {
        return gameMode.equals("spectator");
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.getOrDefault(hand, class_1799.EMPTY);
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        method_37908().record((overlay ? "[actionbar] " : "[chat] ") + message.getString());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        itemCooldownManager.update();
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_7337() || method_7325()) {
            return false;
        }
        return super.method_5643(source, amount);
    }

    /** A dead player waits for a respawn instead of being removed. */
    @Override
    protected void method_6108() {
    }

    /** Hits the target with the main-hand item: base damage plus a sword's damage; a hit calls the item's post-hit. */
    public boolean attack(class_1309 target) {
        class_1799 stack = method_5998(class_1268.field_5808);
        float damage = (float) method_26825(class_5134.field_23721) + stack.getItem().getAttackDamage();
        boolean hurt = target.method_5643(method_48923().playerAttack(this), damage);
        if (hurt) {
            stack.getItem().method_7873(stack, target, this);
        }
        return hurt;
    }
}
