package com.example.armourdurabilityhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArmourHudConfigTest {
    @TempDir
    Path gameDir;

    @Test
    void loadCreatesReadsAndFallsBack() throws Exception {
        System.setProperty("game.dir", gameDir.toString());
        Path file = gameDir.resolve("config/appulsarmourhud.properties");

        ArmourHudConfig.load();
        String created = Files.readString(file);
        assertTrue(created.contains("hudEnabled=true") && created.contains("hudSide=RIGHT"), created);

        Files.writeString(file, "hudEnabled=TRUE\nhudSide= left \n");
        ArmourHudConfig.load();
        assertTrue(ArmourHudConfig.isHudEnabled());
        assertEquals(ArmourHudConfig.HudSide.LEFT, ArmourHudConfig.getHudSide());

        Files.writeString(file, "hudEnabled=false\nhudSide=UP\n");
        ArmourHudConfig.load();
        assertFalse(ArmourHudConfig.isHudEnabled());
        assertEquals(ArmourHudConfig.HudSide.RIGHT, ArmourHudConfig.getHudSide());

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
}
