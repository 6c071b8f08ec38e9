/*
 * Shows a client-side guide book screen with eleven fixed pages of pre-formatted text lines, drawn
 * as a 320×220 panel centred on the screen. The constructor builds the page list and records the
 * start time. Setup then computes the book origin, adds Prev/Next/close buttons and seeds
 * particles. Each render call advances and prunes the shared particle list, draws the layered
 * panel, the current page, the title and the page counter, and animates a glow and a sweeping line
 * from the elapsed time. The buttons and the arrow keys change currentPage with the same bounds
 * checks, and each page change spawns a burst of particles.
 */
package io.github.prinevik.mutatedmobs.client.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * Screen subclass that owns all page, layout and particle state. Setup must run before rendering,
 * because bookX and bookY stay 0 until it does.
 */
@Environment(EnvType.CLIENT)
public class GuideBookScreen extends class_437 {

    private static final class_2960 WHITE_TEXTURE = new class_2960("minecraft", "textures/misc/white.png");

    // Dimensiones del libro
    private static final int BOOK_WIDTH = 320;
    /**
     * Every rectangle and text position below is an offset from bookX/bookY within this 320×220
     * box.
     */
    private static final int BOOK_HEIGHT = 220;

    // Datos de páginas
    private int currentPage = 0;
    /**
     * Filled once by the constructor and never changed afterwards. currentPage always indexes into
     * it, from 0 to size-1 (0..10 for the eleven pages built here).
     */
    private final List<BookPage> pages = new ArrayList<>();

    // Posición del libro
    private int bookX, bookY;

    // Efectos visuales
    private long startTime;
    private final Random random = new Random();
    /**
     * Shared by setup, rendering and page turns. Entries are appended by all three and removed
     * only in the render pass once their life runs out.
     */
    private final List<AmbientParticle> ambientParticles = new ArrayList<>();

    /**
     * Builds the pages here rather than in setup, so the list holds exactly one copy of each page
     * even if setup runs more than once. startTime anchors all time-based animation in render.
     */
    public GuideBookScreen() {
        super(class_2561.method_43470("Mutated Mobs Guide"));
        initPages();
        startTime = System.currentTimeMillis();
    }

    /**
     * Each page is a varargs array of lines. Section-sign formatting codes are embedded in the
     * strings and travel with the text into width measurement and drawing. An empty string is a
     * blank line; the render loop advances it by 8 pixels instead of the 12 used for text.
     */
    private void initPages() {
        // Portada
        pages.add(new BookPage("title",
                "",
                "\u00a75\u00a7l\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550",
                "",
                "\u00a7d\u00a7lMUTATED MOBS",
                "\u00a78\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                "\u00a75Guide Book",
                "",
                "\u00a75\u00a7l\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550",
                "",
                "",
                "\u00a77\u00a7oThis ancient tome contains",
                "\u00a77\u00a7oall known information about",
                "\u00a77\u00a7othe horrifying creatures..."
        ));

        // The Mutant
        pages.add(new BookPage("mutant",
                "\u00a75\u00a7l\u2620 THE WITHERED MUTANT",
                "\u00a78\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                "",
                "\u00a7fA twisted fusion of wither",
                "\u00a7fskeleton and dark magic.",
                "",
                "\u00a76\u25c6 \u00a77Stats:",
                "   \u00a78\u25b8 \u00a7cHealth: \u00a7f200 HP",
                "   \u00a78\u25b8 \u00a7cDamage: \u00a7f15-20",
                "   \u00a78\u25b8 \u00a76Spawns: \u00a7fNether",
                "",
                "\u00a77Dual-wields corrupted swords.",
                "\u00a77Can climb walls like a spider."
        ));

        // Habilidades del Mutant
        pages.add(new BookPage("abilities",
                "\u00a75\u00a7l\u2694 MUTANT ABILITIES",
                "\u00a78\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                "",
                "\u00a7d\u25b8 \u00a7fDual Sword Combat",
                "   \u00a77Swings both blades rapidly",
                "",
                "\u00a7d\u25b8 \u00a7fWall Climbing",
                "   \u00a77Scales any vertical surface",
                "",
                "\u00a7d\u25b8 \u00a7fWither Touch",
                "   \u00a77Every attack inflicts Wither",
                "",
                "\u00a7d\u25b8 \u00a7fFire Immunity"
        ));

        // Advertencia
        pages.add(new BookPage("warning",
                "\u00a74\u00a7l\u26a0 DIRE WARNING \u26a0",
                "\u00a78\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                "",
                "\u00a7fWhen you \u00a7c'kill' \u00a7fthe Mutant...",
                "",
                "\u00a74\u00a7l  IT DOES NOT STAY DEAD.",
                "",
                "\u00a7fIt will resurrect with:",
                "  \u00a74\u2022 \u00a7c\u00a7lTRIPLE DAMAGE",
                "  \u00a74\u2022 \u00a7cSpeed III",
                "  \u00a74\u2022 \u00a7cStrength III",
                "",
                "\u00a76\u00a7lYou must kill it TWICE."
        ));

        // El Lurker
        pages.add(new BookPage("lurker",
                "\u00a73\u00a7l\u25c8 THE LURKER",
                "\u00a78\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                "",
                "\u00a7fAn entity that exists",
                "\u00a7fbetween dimensions.",
                "",
                "\u00a76\u25c6 \u00a77Stats:",
                "   \u00a78\u25b8 \u00a7cHealth: \u00a7f500 HP",
                "   \u00a78\u25b8 \u00a74Attack: \u00a7fInstant Kill",
                "   \u00a78\u25b8 \u00a7dBehavior: \u00a7fStalker",
                "",
                "\u00a78\u00a7oIt watches. It waits.",
                "\u00a78\u00a7oIt hunts."
        ));

        // Mecánicas del Lurker
        pages.add(new BookPage("mechanics",
                "\u00a73\u00a7l\u23f1 LURKER MECHANICS",
                "\u00a78\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                "",
                "\u00a7fThe Lurker plays a deadly game:",
                "",
                "\u00a7b1. \u00a7fIf it \u00a7lSEES \u00a7fyou...",
                "   \u00a77A countdown begins",
                "",
                "\u00a7b2. \u00a7fStay in sight for \u00a7c10 sec\u00a7f...",
                "   \u00a74\u00a7l= INSTANT DEATH",
                "",
                "\u00a7a\u00a7lBreak line of sight to survive!"
        ));

        // Supervivencia
        pages.add(new BookPage("survival",
                "\u00a7a\u00a7l\u2713 SURVIVAL TIPS",
                "\u00a78\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                "",
                "\u00a7a\u25b8 \u00a7fBreak line of sight",
                "   \u00a77Use blocks, walls, terrain",
                "",
                "\u00a7a\u25b8 \u00a7fNEVER climb trees",
                "   \u00a77He destroys and flings them",
                "",
                "\u00a7a\u25b8 \u00a7fRUN. Don't fight.",
                "   \u00a77500 HP is insurmountable",
                "",
                "\u00a7a\u25b8 \u00a7fBuild walls. Seriously."
        ));

        // Armaduras
        pages.add(new BookPage("armor",
                "\u00a76\u00a7l\u26e8 ARMOR SETS",
                "\u00a78\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                "",
                "\u00a75\u00a7lMUTANT ARMOR",
                "  \u00a77Netherite-tier defense",
                "  \u00a7720% knockback resistance",
                "  \u00a77Complete fire immunity",
                "",
                "\u00a73\u00a7lLURKER ARMOR",
                "  \u00a77High enchantability",
                "  \u00a7710% knockback resistance",
                "  \u00a77Enhanced stealth"
        ));

        // Armas
        pages.add(new BookPage("weapons",
                "\u00a76\u00a7l\u2694 WEAPONS",
                "\u00a78\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                "",
                "\u00a75\u00a7lMUTANT BLADE",
                "",
                "  \u00a77Damage: \u00a7c+12",
                "  \u00a77On Hit: \u00a75Wither II \u00a77(3s)",
                "  \u00a77Bonus: \u00a7625% \u00a77Weakness chance",
                "",
                "\u00a78\u00a7oThe blade pulses with",
                "\u00a78\u00a7odark, withering energy..."
        ));

        // Railgun
        pages.add(new BookPage("railgun",
                "\u00a7d\u00a7l\u2605 RAILGUN \u2605",
                "\u00a78\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                "",
                "\u00a7fAn ancient weapon of",
                "\u00a7fimmense destructive power.",
                "",
                "\u00a7b\u25b8 \u00a7fRight-click to target",
                "\u00a7b\u25b8 \u00a7fA beam descends from sky",
                "\u00a7b\u25b8 \u00a7fEnergy sphere forms",
                "\u00a7b\u25b8 \u00a7c\u00a7l256x256 EXPLOSION",
                "",
                "\u00a76Craft: \u00a77Lurker Heart + Gold",
                "        \u00a77+ Netherite"
        ));

        // Contraportada
        pages.add(new BookPage("end",
                "",
                "",
                "",
                "\u00a78\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                "",
                "\u00a77\u00a7oGood luck,",
                "\u00a74\u00a7l     Survivor.",
                "",
                "\u00a78\u00a7oYou'll need it.",
                "",
                "\u00a78\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                "",
                "\u00a76\u00a7l       THE END"
        ));
    }

    @Override
    protected void method_25426() {
        // Centres the book; for example, a 480×300 screen gives bookX = 80 and bookY = 40. A
        // screen smaller than the book yields a negative origin, so the panel overhangs the edges.
        bookX = (this.field_22789 - BOOK_WIDTH) / 2;
        bookY = (this.field_22790 - BOOK_HEIGHT) / 2;

        // Botón anterior
        class_4185 prevButton = class_4185.method_46430(
                class_2561.method_43470("\u00a78\u00ab \u00a77Prev"),
                button -> {
                    // Lower bound check, so on the first page Prev does nothing and spawns no
                    // particles.
                    if (currentPage > 0) {
                        currentPage--;
                        spawnPageParticles();
                    }
                }
        ).method_46434(bookX + 20, bookY + BOOK_HEIGHT - 30, 55, 18).method_46431();

        // Botón siguiente
        class_4185 nextButton = class_4185.method_46430(
                class_2561.method_43470("\u00a77Next \u00a78\u00bb"),
                button -> {
                    // Upper bound check against the last index. With 11 pages, Next stops at
                    // currentPage = 10.
                    if (currentPage < pages.size() - 1) {
                        currentPage++;
                        spawnPageParticles();
                    }
                }
        ).method_46434(bookX + BOOK_WIDTH - 75, bookY + BOOK_HEIGHT - 30, 55, 18).method_46431();

        // Botón cerrar
        class_4185 closeButton = class_4185.method_46430(
                class_2561.method_43470("\u00a7c\u2715"),
                button -> method_25419()
        ).method_46434(bookX + BOOK_WIDTH - 20, bookY + 5, 15, 15).method_46431();

        // Buttons are positioned from bookX/bookY computed above. Prev and Next sit at bookY+190,
        // below the content frame that ends at bookY+185.
        method_37063(prevButton);
        method_37063(nextButton);
        method_37063(closeButton);

        // Generar partículas iniciales
        for (int i = 0; i < 30; i++) {
            // Seeds 30 background particles spread over the book area. Each call appends to the
            // existing list without clearing it.
            ambientParticles.add(new AmbientParticle(random, bookX, bookY, BOOK_WIDTH, BOOK_HEIGHT));
        }
    }

    /**
     * Burst shown on a page turn. Particles start on the book's vertical centre line at bookY+110,
     * scattered ±75 pixels horizontally.
     */
    private void spawnPageParticles() {
        // Each particle gets a velocity of up to ±2 per axis and a life of 40..69 updates. The
        // page flag makes it fade linearly and draw larger than ambient ones.
        for (int i = 0; i < 20; i++) {
            ambientParticles.add(new AmbientParticle(
                    bookX + BOOK_WIDTH / 2 + (random.nextFloat() - 0.5f) * 150,
                    bookY + BOOK_HEIGHT / 2,
                    (random.nextFloat() - 0.5f) * 4,
                    (random.nextFloat() - 0.5f) * 4,
                    40 + random.nextInt(30),
                    true
            ));
        }
    }

    /**
     * Draws back to front, so the order of the fill calls decides layering: glow, borders, panel,
     * content frame, corners, particles, text, then the inherited rendering last.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Seconds since construction as a float. It drives the glow pulse (sin period of about
        // 3.14 s) and the sweep line position.
        long elapsed = System.currentTimeMillis() - startTime;
        float time = (float) elapsed / 1000.0f;

        // Actualizar partículas
        ambientParticles.removeIf(particle -> {
            // Update and removal happen in one pass: each particle advances once per frame, then
            // is dropped if its life reached 0. Motion is therefore tied to frame rate, not wall
            // time.
            particle.update();
            return particle.isDead();
        });

        // Generar nuevas partículas ambientales
        if (random.nextFloat() < 0.1f) {
            // Adds one ambient particle on about 10% of frames, roughly 6 per second at 60 frames
            // per second.
            ambientParticles.add(new AmbientParticle(random, bookX, bookY, BOOK_WIDTH, BOOK_HEIGHT));
        }

        // Renderizar fondo oscuro
        this.method_25420(context);

        // Efecto de brillo pulsante alrededor del libro
        float pulse = (float) (Math.sin(time * 2) * 0.3 + 0.7);
        // pulse ranges from 0.4 to 1.0, so glowAlpha ranges from 16 to 40.
        int glowAlpha = (int)(40 * pulse);
        // Draws the widest ring first (offset 32) and the narrowest last (offset 8), so inner
        // rings stack over outer ones. At pulse 1.0 the alphas are 10, 13, 20 and 40 from outside
        // in.
        for (int i = 3; i >= 0; i--) {
            int offset = (i + 1) * 8;
            // Alpha is shifted into the top byte of the ARGB colour and ORed with the RGB part.
            int alpha = glowAlpha / (i + 1);
            context.method_25294(
                    bookX - offset, bookY - offset,
                    bookX + BOOK_WIDTH + offset, bookY + BOOK_HEIGHT + offset,
                    (alpha << 24) | 0x3D1A50
            );
        }

        // Borde exterior oscuro
        context.method_25294(bookX - 4, bookY - 4, bookX + BOOK_WIDTH + 4, bookY + BOOK_HEIGHT + 4, 0xFF1A0A25);
        // A second border, 2 pixels out, drawn over the 4-pixel one so the outer one shows as a
        // 2-pixel rim.
        context.method_25294(bookX - 2, bookY - 2, bookX + BOOK_WIDTH + 2, bookY + BOOK_HEIGHT + 2, 0xFF251535);

        // Fondo del libro - púrpura oscuro
        context.method_25294(bookX, bookY, bookX + BOOK_WIDTH, bookY + BOOK_HEIGHT, 0xFF0D0D12);

        // Área de contenido
        int padding = 15;
        // The content frame starts 15 pixels in from the left and 25 pixels down, leaving room for
        // the title drawn at bookY+8.
        int contentX = bookX + padding;
        int contentY = bookY + padding + 10;
        // Gives 320 − 30 = 290 pixels of width. contentHeight is fixed at 160 and does not depend
        // on the page, so a page whose lines run past 152 pixels from the first line overflows the
        // frame.
        int contentWidth = BOOK_WIDTH - padding * 2;
        int contentHeight = 160;

        // Marco del área de contenido
        context.method_25294(contentX - 2, contentY - 2, contentX + contentWidth + 2, contentY + contentHeight + 2, 0xFF1A1520);
        context.method_25294(contentX, contentY, contentX + contentWidth, contentY + contentHeight, 0xFF151318);

        // Esquinas decorativas
        drawCorner(context, bookX + 6, bookY + 6, pulse);
        // The x/y offsets of 6 and 14 keep each 8-pixel corner mark 6 pixels inside its edge. All
        // four marks are drawn with the same orientation.
        drawCorner(context, bookX + BOOK_WIDTH - 14, bookY + 6, pulse);
        drawCorner(context, bookX + 6, bookY + BOOK_HEIGHT - 14, pulse);
        drawCorner(context, bookX + BOOK_WIDTH - 14, bookY + BOOK_HEIGHT - 14, pulse);

        // Renderizar partículas
        for (AmbientParticle p : ambientParticles) {
            // Converts the particle's 0..1 alpha to the 0..255 top byte; a fresh page particle at
            // alpha 1 gives 255.
            int alpha = (int)(p.alpha * 255);
            int color = p.isPageParticle ? (alpha << 24) | 0xAA55FF : (alpha << 24) | 0x553377;
            // Page particles cover a 4×4 square (±2 pixels) and ambient ones a 2×2 square.
            int size = p.isPageParticle ? 2 : 1;
            context.method_25294((int)p.x - size, (int)p.y - size, (int)p.x + size, (int)p.y + size, color);
        }

        // Renderizar contenido de la página
        if (currentPage < pages.size()) {
            // Lines start 8 pixels below the frame top. The mutant page, for example, has 10 text
            // lines and 3 blank ones: 120 + 24 = 144 pixels.
            BookPage page = pages.get(currentPage);
            int textY = contentY + 8;

            for (String line : page.lines) {
                // Blank lines take a shorter step and skip width measurement and drawing.
                if (line.isEmpty()) {
                    textY += 8;
                    continue;
                }

                int textWidth = this.field_22793.method_1727(line);
                // Centres on the book's midline rather than contentX, using the measured width
                // including formatting codes. For example, a 100-pixel line starts at bookX+110.
                int textX = bookX + BOOK_WIDTH / 2 - textWidth / 2;
                context.method_25303(this.field_22793, line, textX, textY, 0xFFFFFF);
                textY += 12;
            }
        }

        // Título del libro
        String title = "\u00a75\u00a7lMutated Mobs Guide";
        // The title string is measured the same way and centred at bookY+8, above the content
        // frame.
        int titleWidth = this.field_22793.method_1727(title);
        context.method_25303(this.field_22793, title, bookX + BOOK_WIDTH / 2 - titleWidth / 2, bookY + 8, 0xFFFFFF);

        // Número de página
        String pageNum = "\u00a78[ \u00a7d" + (currentPage + 1) + " \u00a78/ \u00a7d" + pages.size() + " \u00a78]";
        int pageWidth = this.field_22793.method_1727(pageNum);
        // Shows a 1-based index, for example "[ 1 / 11 ]" on the title page, placed between the
        // two page buttons.
        context.method_25303(this.field_22793, pageNum, bookX + BOOK_WIDTH / 2 - pageWidth / 2, bookY + BOOK_HEIGHT - 22, 0xFFFFFF);

        // Línea brillante animada
        float linePos = (time * 30) % (BOOK_WIDTH + 220);
        // The top byte 0x78 is the alpha (120), and the remaining bytes are the colour.
        int lineColor = 0x788844AA;
        // linePos cycles through 0..540 at 30 pixels per second. The line is visible for the first
        // 320 pixels, about 10.7 s, then hidden about 7.3 s, an 18-second cycle.
        if (linePos < BOOK_WIDTH) {
            int lx = bookX + (int)linePos;
            context.method_25294(lx - 10, bookY - 1, lx + 10, bookY, lineColor);
        }

        // Runs the inherited rendering last so whatever it draws, including the added buttons,
        // lands on top of the book.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Draws an L-shaped mark: an 8×1 horizontal bar, a 1×8 vertical bar and a 2×2 dot offset by 2.
     * Its alpha follows pulse, from 72 to 180.
     */
    private void drawCorner(class_332 context, int x, int y, float pulse) {
        int alpha = (int)(180 * pulse);
        int color = (alpha << 24) | 0x6633AA;

        context.method_25294(x, y, x + 8, y + 1, color);
        context.method_25294(x, y, x + 1, y + 8, color);
        context.method_25294(x + 2, y + 2, x + 4, y + 4, color);
    }

    /**
     * Overridden to return the fixed value false regardless of screen state.
     */
    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape and E both close the screen and report the key as handled.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE || keyCode == GLFW.GLFW_KEY_E) {
            method_25419();
            return true;
        }

        // At the last page, Right falls through to the Left check and then to the inherited
        // handler instead of returning true. Left behaves the same way on the first page.
        if (keyCode == GLFW.GLFW_KEY_RIGHT) {
            if (currentPage < pages.size() - 1) {
                currentPage++;
                spawnPageParticles();
                return true;
            }
        }

        if (keyCode == GLFW.GLFW_KEY_LEFT) {
            if (currentPage > 0) {
                currentPage--;
                spawnPageParticles();
                return true;
            }
        }

        // Keys not consumed above, including arrows pressed at the page bounds, go to the
        // inherited handler.
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    // === CLASES INTERNAS ===

    @Environment(EnvType.CLIENT)
    private static class BookPage {
        /**
         * Set from the constructor argument; rendering reads only lines.
         */
        final String id;
        final String[] lines;

        BookPage(String id, String... lines) {
            this.id = id;
            this.lines = lines;
        }
    }

    /**
     * Tracks one particle in screen pixels. Velocity and life are per update call, and alpha is
     * recomputed on every update from the remaining life.
     */
    @Environment(EnvType.CLIENT)
    private static class AmbientParticle {
        float x, y;
        float vx, vy;
        float alpha;
        int life, maxLife;
        boolean isPageParticle;

        /**
         * Constructor for ambient particles: a random position over the book, slight horizontal
         * drift and an upward start. Alpha starts at 0, so the particle fades in.
         */
        AmbientParticle(Random random, int bookX, int bookY, int bookW, int bookH) {
            this.x = bookX + random.nextFloat() * bookW;
            this.y = bookY + random.nextFloat() * bookH;
            this.vx = (random.nextFloat() - 0.5f) * 0.5f;
            // vy starts between −0.2 and −0.5, upward. With 0.02 gravity per update, a start of
            // −0.3 stops rising after 15 updates and then falls.
            this.vy = -0.2f - random.nextFloat() * 0.3f;
            // Life is 60..119 updates; maxLife keeps the starting value for the alpha ratios.
            this.life = 60 + random.nextInt(60);
            this.maxLife = life;
            this.alpha = 0;
            this.isPageParticle = false;
        }

        /**
         * Constructor for explicit particles. Alpha starts at 1, and the flag chooses the linear
         * fade and larger size.
         */
        AmbientParticle(float x, float y, float vx, float vy, int life, boolean isPageParticle) {
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
            this.life = life;
            this.maxLife = life;
            this.alpha = 1;
            this.isPageParticle = isPageParticle;
        }

        /**
         * Moves by velocity, then applies gravity, so the new vy takes effect on the next call.
         * Decrements life before computing alpha from it.
         */
        void update() {
            x += vx;
            y += vy;
            vy += 0.02f;
            life--;

            if (isPageParticle) {
                // Linear fade; for example, life 20 of maxLife 40 gives alpha 0.5, and alpha
                // reaches 0 on the update that kills the particle.
                alpha = (float)life / maxLife;
            } else {
                // Aparece y desaparece gradualmente durante el primer y último 20% de vida
                float progress = 1.0f - (float)life / maxLife;
                // Fade-in over the first 20% of life up to a peak of 0.4. With maxLife 100 and
                // life 90, progress is 0.1 and alpha is 0.2.
                if (progress < 0.2f) {
                    alpha = progress / 0.2f * 0.4f;
                } else if (progress > 0.8f) {
                    // Mirror-image fade-out over the last 20% of life. With maxLife 100 and life
                    // 5, progress is 0.95 and alpha is 0.1.
                    alpha = (1.0f - progress) / 0.2f * 0.4f;
                } else {
                    alpha = 0.4f;
                }
            }
        }

        /**
         * True once life reaches 0 or below. A particle created with life 1 is removed in its
         * first render pass.
         */
        boolean isDead() {
            return life <= 0;
        }
    }
}
