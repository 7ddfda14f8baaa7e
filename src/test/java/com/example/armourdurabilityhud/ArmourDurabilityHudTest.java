package com.example.armourdurabilityhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;

class ArmourDurabilityHudTest {
    private static final String LOADED = "[Appuls Armour HUD] Loaded for Minecraft 26.2.\n";
    /**
     * The helmet has 363 maximum and 300 damage, so 63 is left, and 63/363 is about 17%, the
     * figure the drawing test expects.
     */
    private static final String HELMET = "join\nwear head diamond_helmet 363 300";
    /**
     * Every slot is filled, including the offhand, and the boots are undamaged.
     */
    private static final String FULL_SET = HELMET + "\nwear chest chestplate 528 100\nwear legs leggings 495 200\nwear feet boots 429 0\nwear offhand shield 336 10";

    @TempDir
    Path gameDir;

    // Runs the stand-in game on these lines of input and returns what it printed.
    private String play(String... lines) throws Exception {
        // This must be set before Main.main runs, because the stub FabricLoader resolves the
        // config folder from this property.
        System.setProperty("game.dir", gameDir.toString());
        // Both streams are restored in finally, so a failing run cannot leave later tests reading
        // or printing through the redirect.
        InputStream standardInput = System.in;
        PrintStream standardOutput = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Main reads until the stream ends, so main returns once the last line has been played.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Main.main(new String[0]);
        } finally {
            System.setIn(standardInput);
            System.setOut(standardOutput);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private Path configFile() {
        return gameDir.resolve("config/appulsarmourhud.properties");
    }

    private String config() throws Exception {
        return Files.readString(configFile());
    }

    @Test
    void loadCreatesReadsAndFallsBack() throws Exception {
        System.setProperty("game.dir", gameDir.toString());
        Path file = configFile();

        // With no file present, load is expected to write one holding the defaults hudEnabled=true
        // and hudSide=RIGHT.
        ArmourHudConfig.load();
        assertTrue(config().contains("hudEnabled=true") && config().contains("hudSide=RIGHT"), config());

        // The values are accepted regardless of case and surrounding spaces: TRUE and " left "
        // give enabled and LEFT.
        Files.writeString(file, "hudEnabled=TRUE\nhudSide= left \n");
        ArmourHudConfig.load();
        assertTrue(ArmourHudConfig.isHudEnabled());
        assertEquals(ArmourHudConfig.HudSide.LEFT, ArmourHudConfig.getHudSide());

        // An unknown side such as UP falls back to RIGHT, while the valid hudEnabled=false beside
        // it still applies.
        Files.writeString(file, "hudEnabled=false\nhudSide=UP\n");
        ArmourHudConfig.load();
        assertFalse(ArmourHudConfig.isHudEnabled());
        assertEquals(ArmourHudConfig.HudSide.RIGHT, ArmourHudConfig.getHudSide());

        // The file now holds a byte that cannot be read as text. The test expects an error line on
        // standard error, and it expects hudEnabled to stay false, the value from the previous
        // load, instead of the default true.
        Files.write(file, new byte[] {(byte) 0xFF});
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        PrintStream standardError = System.err;
        System.setErr(new PrintStream(errors, true));
        try {
            ArmourHudConfig.load();
        } finally {
            System.setErr(standardError);
        }
        assertTrue(errors.toString().contains("[Appuls Armour HUD] Config read failed"), errors.toString());
        assertFalse(ArmourHudConfig.isHudEnabled());
        assertEquals(ArmourHudConfig.HudSide.RIGHT, ArmourHudConfig.getHudSide());
    }

    @Test
    void startLoadsTheModThroughItsModJson() throws Exception {
        // A run with no input prints only the load line, and it still creates the default config
        // file.
        assertEquals(LOADED, play());
        assertTrue(config().contains("hudEnabled=true") && config().contains("hudSide=RIGHT"), config());
    }

    @Test
    void hTurnsTheHudOffAndOn() throws Exception {
        // The press is only queued until the tick consumes it. Once the HUD is off, the frame
        // draws nothing.
        assertEquals(LOADED + "chat: Armour HUD disabled\n", play(HELMET, "press h", "tick", "frame 480 270"));
        assertTrue(config().contains("hudEnabled=false"), config());
        // The second run starts from the saved hudEnabled=false, so the same press turns the HUD
        // back on and the frame draws again.
        String output = play(HELMET, "press h", "tick", "frame 480 270");
        assertTrue(output.startsWith(LOADED + "chat: Armour HUD enabled\nfill 333 248 355 270 "), output);
    }

    @Test
    void hFlipsOnceAPressEvenWithoutAPlayer() throws Exception {
        // Two presses before one tick give two flips in that tick, one chat line each, and leave
        // the setting at true.
        assertEquals(LOADED + "chat: Armour HUD disabled\nchat: Armour HUD enabled\n", play("join", "press h", "press h", "tick"));
        assertTrue(config().contains("hudEnabled=true"), config());
        // Without join no chat is printed, but the flip still happens and is saved as false.
        assertEquals(LOADED, play("press h", "tick"));
        assertTrue(config().contains("hudEnabled=false"), config());
    }

    @Test
    void jMovesTheHudToTheLeftForGood() throws Exception {
        String output = play(FULL_SET, "press j", "tick", "frame 480 270");
        // On the left side the row runs leftward: the offhand box starts at 125 and the helmet
        // item sits at 103, which is box 100 plus 3.
        assertTrue(output.startsWith(LOADED + "chat: Armour HUD moved to the left\nfill 125 248 147 270 ")
                && output.contains("item diamond_helmet 103 251\n"), output);
        assertTrue(config().contains("hudSide=LEFT"), config());
        // No j press this time, so the start at 125 must come from the saved hudSide=LEFT.
        output = play(FULL_SET, "frame 480 270");
        assertTrue(output.startsWith(LOADED + "fill 125 248 147 270 "), output);
    }

    @Test
    void hudDrawsTheOffhandThenHeadToFeetRightOfTheHotbar() throws Exception {
        String output = play(FULL_SET, "frame 480 270");
        // The offhand box comes first, drawn as a dark outer fill with a grey inner fill.
        assertTrue(output.startsWith(LOADED + "fill 333 248 355 270 #DD202020\nfill 334 249 354 269 #DD8A8A8A\n"), output);
        // The helmet at 17% gets a red border. Its durability bar has a 14-pixel track (362 to
        // 376) with a 2-pixel fill, and it also shows the text 17% and a warning mark.
        assertTrue(output.contains("fill 358 248 380 270 #DD202020\nfill 359 249 379 269 #FFFF3030\nfill 360 250 378 268 #CC101010\n"
                + "item diamond_helmet 361 251\nfill 362 251 376 253 #FF181818\nfill 362 251 364 253 #FFFF3030\n"
                + "text \"17%\" 360 262 #FFFF3030 shadow\ntext \"!\" 374 249 #FFFF3030 shadow\n"), output);
        // The helmet item at 361 and the boots at 427 put the head, chest, legs and feet boxes 22
        // pixels apart.
        assertTrue(output.contains("item boots 427 251\n"), output);
    }

    @Test
    void hudRowRules() throws Exception {
        // 61% is green, 60% and 30% yellow and white; the empty chest slot is skipped.
        String output = play("join", "wear head a 100 39", "wear legs b 100 40", "wear feet c 100 70", "frame 480 270");
        // With no offhand, the head box comes first, at 333. The expected bar lengths of 9, 8 and
        // 4 out of 14 pixels match 61, 60 and 30 percent, rounded.
        assertTrue(output.contains("fill 337 251 346 253 #FF45D24B\n") && output.contains("fill 359 251 367 253 #FFFFD23F\n")
                && output.contains("fill 381 251 385 253 #FFFFD23F\ntext \"30%\" 379 262 #FFFFFFFF shadow\n"), output);

        // A torch has a maximum of 0, so its box gets no bar, no percentage and no coloured
        // border.
        assertEquals(LOADED + "fill 333 248 355 270 #DD202020\nfill 334 249 354 269 #DD8A8A8A\nfill 335 250 353 268 #CC101010\n"
                + "item torch 336 251\n", play("join", "wear offhand torch 0 0", "frame 480 270"));

        output = play(FULL_SET, "frame 300 270");
        // At width 300 the row no longer starts right of the hotbar. Instead it is expected at 93
        // 224, which is 24 pixels higher than at width 480.
        assertTrue(output.startsWith(LOADED + "fill 93 224 115 246 ") && output.contains("item boots 187 227\n"), output);
    }

    @Test
    void hudDrawsNothingBeforeJoinWhenHiddenOrWithNothingWorn() throws Exception {
        // Three cases are checked: worn but not joined, hidden by F1, and joined with nothing
        // worn.
        assertEquals(LOADED, play("wear head diamond_helmet 363 300", "frame 480 270"));
        assertEquals(LOADED, play(HELMET, "f1", "frame 480 270"));
        assertEquals(LOADED, play("join", "frame 480 270"));
    }
}
