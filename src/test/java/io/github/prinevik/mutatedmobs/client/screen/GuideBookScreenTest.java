/*
 * Drives the guide book screen on the client Host: opening it by using the item, turning pages
 * with buttons and arrow keys, and closing it. The page shown is read back from a rendered frame's
 * text, picking the line that starts with "[ ", so every check renders a frame first. Key codes
 * are GLFW's: 262 right, 263 left, 256 escape, 69 E.
 */
package io.github.prinevik.mutatedmobs.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.prinevik.mutatedmobs.registry.ModItems;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Loaded;

class GuideBookScreenTest {
    private Host host;
    private class_310 client;

    @BeforeEach
    void load() {
        // Each test gets a fresh client, so no screen stays open from an earlier test.
        host = Loaded.client();
        client = host.client.client;
    }

    private GuideBookScreen open() {
        client.method_1507(new GuideBookScreen());
        // Returns the screen the client now holds, so the cast fails if another screen was set.
        return (GuideBookScreen) client.getCurrentScreen();
    }

    private List<String> text() {
        // Renders an empty frame at partial tick 0 and keeps only the drawn strings, in draw
        // order.
        return host.client.frame(List.of(), 0.0f).screenText().stream().map(class_332.DrawnText::text).toList();
    }

    private String pageNumber() {
        // orElseThrow fails the test when no page counter is drawn.
        return text().stream().filter(line -> line.startsWith("[ ")).findFirst().orElseThrow();
    }

    @Test
    void usingTheGuideBookOpensTheScreenOnTheClient() {
        host.player.setStackInHand(class_1268.field_5808, new class_1799(ModItems.MUTATED_MOBS_GUIDE));
        ModItems.MUTATED_MOBS_GUIDE.method_7836(host.world, host.player, class_1268.field_5808);
        // Using the item only sends a packet; the screen is set on the client at the next frame,
        // so it is null until text() renders one.
        assertNull(client.getCurrentScreen(), "opened on the client thread, at the next frame");
        List<String> text = text();
        GuideBookScreen screen = assertInstanceOf(GuideBookScreen.class, client.getCurrentScreen());
        // The counter shows 11 pages in all.
        assertTrue(text.containsAll(List.of("MUTATED MOBS", "Guide Book", "[ 1 / 11 ]", "« Prev", "Next »")));
        assertFalse(screen.method_25421(), "does not pause the game");
    }

    @Test
    void nextAndTheRightArrowStopAtTheLastPage() {
        GuideBookScreen screen = open();
        // Nine right-arrow presses take page 1 to page 10.
        for (int i = 0; i < 9; i++) {
            screen.method_25404(262, 0, 0);
        }
        assertEquals("[ 10 / 11 ]", pageNumber());
        // A click at (530, 325) is on Next and turns 10 into 11.
        screen.method_25402(530, 325, 0);
        assertEquals("[ 11 / 11 ]", pageNumber());
        assertTrue(text().stream().anyMatch(line -> line.contains("THE END")));
        screen.method_25402(530, 325, 0);
        // At the last page Next does nothing and the right arrow returns false, leaving 11 / 11.
        assertFalse(screen.method_25404(262, 0, 0));
        assertEquals("[ 11 / 11 ]", pageNumber());
    }

    @Test
    void prevAndTheLeftArrowStopAtTheFirstPage() {
        GuideBookScreen screen = open();
        screen.method_25404(262, 0, 0);
        assertTrue(text().contains("☠ THE WITHERED MUTANT"));
        // A click at (300, 325) is on Prev and takes page 2 back to 1.
        screen.method_25402(300, 325, 0);
        assertEquals("[ 1 / 11 ]", pageNumber());
        screen.method_25402(300, 325, 0);
        assertFalse(screen.method_25404(263, 0, 0));
        assertEquals("[ 1 / 11 ]", pageNumber());
    }

    @Test
    void escapeAndEAndTheCloseButtonClose() {
        // Escape closes; open() sets a fresh screen before each close tried.
        open().method_25404(256, 0, 0);
        assertNull(client.getCurrentScreen());
        // E also closes.
        open().method_25404(69, 0, 0);
        assertNull(client.getCurrentScreen());
        // A click at (575, 140) is on the close button.
        open().method_25402(575, 140, 0);
        assertNull(client.getCurrentScreen());
    }
}
