// Stand-in for Minecraft 1.20.1's GoalSelector: runs goals by priority. A goal starts when its
// controls are free or held by a goal of lower priority (which it then stops), goals that can no
// longer continue are stopped, and every running goal ticks.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<class_1352.Control, Entry> holders = new EnumMap<>(class_1352.Control.class);

    /**
     * Adding the same goal twice gives two entries here; the game's goal set keeps one.
     */
    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    public void tick() {
        for (Entry entry : goals) {
            if (entry.running && !entry.goal.method_6266()) {
                stop(entry);
            }
        }
        for (Entry entry : goals) {
            if (!entry.running && controlsAvailableTo(entry) && entry.goal.method_6264()) {
                for (class_1352.Control control : entry.goal.getControls()) {
                    Entry holder = holders.get(control);
                    if (holder != null) {
                        stop(holder);
                    }
                    holders.put(control, entry);
                }
                entry.running = true;
                entry.goal.method_6269();
            }
        }
        for (Entry entry : goals) {
            if (entry.running) {
                entry.goal.method_6268();
            }
        }
    }

    /**
     * There is no canStop check and no disabled control here, unlike the game's selector.
     */
    private boolean controlsAvailableTo(Entry entry) {
        for (class_1352.Control control : entry.goal.getControls()) {
            Entry holder = holders.get(control);
            if (holder != null && holder.priority <= entry.priority) {
                return false;
            }
        }
        return true;
    }

    private void stop(Entry entry) {
        entry.running = false;
        holders.values().removeIf(holder -> holder == entry);
        entry.goal.method_6270();
    }

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
