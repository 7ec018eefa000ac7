// Stand-in for NeoForge's game test server: loads the mod as a dedicated server and runs its game tests.
package net.neoforged.neoforge.gametest;

import java.lang.reflect.*;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public final class GameTestServer {
    public static void main(String[] args) { System.exit(runAll() > 0 ? 1 : 0); }

    public static int runAll() {
        String modId = ModLoader.load(Dist.DEDICATED_SERVER).getModId();
        MinecraftServer server = new MinecraftServer();
        server.start();
        int passed = 0;
        int failed = 0;
        for (Class<?> holder : ModLoader.scannedClasses()) {
            GameTestHolder annotation = holder.getAnnotation(GameTestHolder.class);
            if (annotation == null || !annotation.value().equals(modId)) continue;
            Method[] methods = holder.getDeclaredMethods();
            Arrays.sort(methods, Comparator.comparing(Method::getName));
            for (Method method : methods) {
                if (!method.isAnnotationPresent(GameTest.class)) continue;
                String failure = run(method, new GameTestHelper(new ServerLevel(server), new BlockPos(16, 64, 16)));
                System.out.println(holder.getSimpleName().toLowerCase() + "." + method.getName().toLowerCase()
                        + (failure == null ? " PASS" : " FAIL: " + failure));
                if (failure == null) passed++;
                else failed++;
            }
        }
        System.out.println(passed + " passed, " + failed + " failed");
        return failed;
    }

    private static String run(Method method, GameTestHelper helper) {
        try {
            method.setAccessible(true);
            method.invoke(null, helper);
            // A test fails if succeed was not called before the method returned, whereas
            // Minecraft's framework keeps ticking until a timeout.
            return helper.hasSucceeded() ? null : "the test never called succeed()";
        } catch (InvocationTargetException e) {
            return e.getCause() instanceof GameTestAssertException ? e.getCause().getMessage() : String.valueOf(e.getCause());
        } catch (ReflectiveOperationException | RuntimeException e) { return String.valueOf(e); }
    }
}
