/*
 * Drives the world-creation GUI through a scripted test, one step per client tick, from the title
 * screen through the preset editor to a loaded world, and then stops the client. Progress between
 * ticks lives in static fields: next advances step and sets the delay, while some steps set step
 * directly to loop or jump. Two rounds open the preset editor, move the continent scale slider to
 * different positions and check that Done stores that value in the create-world state, but only
 * round 0 walks every page forward and back. Widgets are found by a depth-first search of the
 * screen's children and clicked with synthesized mouse events, and failures are collected for the
 * summary printed by finish.
 */
package telrero.reterraforged.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

import org.jetbrains.annotations.Nullable;

import com.google.common.collect.Lists;

import telrero.reterraforged.RTFCommon;
import telrero.reterraforged.client.data.RTFTranslationKeys;
import telrero.reterraforged.client.gui.screen.page.LinkedPageScreen;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetConfigScreen;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetEditorPage;
import telrero.reterraforged.client.gui.screen.presetconfig.PresetListPage;
import telrero.reterraforged.client.gui.widget.WidgetList;
import telrero.reterraforged.data.worldgen.preset.settings.Preset;
import telrero.reterraforged.registries.RTFRegistries;
import telrero.reterraforged.server.RTFWorldChecks;
import telrero.reterraforged.world.worldgen.RTFRandomState;

public final class RTFGuiTest {
   /**
    * Order the forward >> walk must visit; the backward << walk must visit it reversed.
    */
   private static final List<String> EXPECTED_PAGES = List.of(
      "WorldSettingsPage", "SurfaceSettingsPage", "CaveSettingsPage", "ClimateSettingsPage",
      "TerrainSettingsPage", "FakeWaterBiomeSettingsPage", "IslandSettingsPage", "RiverSettingsPage",
      "FilterSettingsPage", "StructureSettingsPage", "MiscellaneousPage");
   /**
    * Messages added by fail and reported by finish; an empty list means every check passed.
    */
   static final List<String> FAILURES = new ArrayList<>();
   /**
    * Simple class names of the pages seen in the current walk, starting with the page the walk
    * began on.
    */
   private static final List<String> PAGES = new ArrayList<>();
   /**
    * Scroll offset each page had when the forward walk left it, keyed by page class name; the
    * backward walk compares against it.
    */
   private static final Map<String, Double> SCROLLS = new HashMap<>();
   /**
    * Selects the case run by tick; any value past 13 falls to the default case and finishes.
    */
   private static int step;
   private static int wait;
   private static int shot;
   private static int round;
   /**
    * Continent scale read back right after the slider click in step 5; all later scale checks
    * compare against it.
    */
   private static int expectedScale;
   /**
    * Ticks left for the polling steps 10 and 12, set by the step before each.
    */
   private static int timeout;

   private RTFGuiTest() {
   }

   // Runs one step of the GUI test per client tick; wait holds back the next step for that many ticks.
   public static void tick(Minecraft mc) {
      if (wait > 0) {
         wait--;
         return;
      }
      switch(step) {
         case 0:
            // Does not advance until the title screen is showing, so this step repeats every tick
            // until then.
            if(mc.screen instanceof TitleScreen title) {
               CreateWorldScreen.openFresh(mc, title);
               next(60);
            }
            break;
         case 1:
            if (!click(mc, w -> hasKey(w, "createWorld.tab.world.title"), 0.5)) {
               fail("no World tab");
            }
            next(10);
            break;
         case 2:
            shoot(mc, "gui-" + round + "-create-world");
            // Only an active Customize button is clicked; step 3 then reports the preset screen
            // not opening.
            if (!click(mc, w -> hasKey(w, "selectWorld.customizeType") && w.active, 0.5)) {
               fail("no active Customize button");
            }
            next(40);
            break;
         case 3:
            if (!(mc.screen instanceof PresetConfigScreen)) {
               fail("Customize did not open the preset screen: " + name(mc.screen));
               finish(mc);
               return;
            }

            shoot(mc, "gui-" + round + "-presets");
            if (!click(mc, w -> w instanceof PresetListPage.PresetEntry && hasKey(w, RTFTranslationKeys.GUI_DEFAULT_PRESET_NAME), 0.3)) {
               fail("no Default preset in the list");
            }

            next(10);
            break;
         case 4:
            PresetListPage.PresetEntry selected = selectedPreset(mc.screen);
            log("selected after the click: {}", selected != null ? selected.getName().getString() : "nothing");
            if (selected == null) {
               fail("a click on a preset does not select it");
            }

            shoot(mc, "gui-" + round + "-preset-clicked");
            // The cast assumes step 3 confirmed a PresetConfigScreen; another screen here throws
            // ClassCastException.
            click(mc, ((PresetConfigScreen)mc.screen).nextButton, 0.5);
            next(100);
            break;
         case 5:
            String page = page(mc);
            if (!page.equals("WorldSettingsPage")) {
               fail(">> on the preset list opened " + page);
               finish(mc);
               return;
            }

            int before = preset(mc).world().continent.continentScale;
            // The two rounds click at a quarter and three quarters of the slider width so each
            // round aims at a different scale.
            if (!click(mc, w -> startsWith(w, RTFTranslationKeys.GUI_SLIDER_CONTINENT_SCALE), round == 0 ? 0.25 : 0.75)) {
               fail("no continent scale slider");
            }

            // Read straight after the click with no tick in between, and stored even when
            // unchanged so later checks still have a value.
            expectedScale = preset(mc).world().continent.continentScale;
            log("continent scale {} -> {} (slider click)", before, expectedScale);
            if (expectedScale == before) {
               fail("the continent scale slider click changed nothing");
            }

            next(100);
            break;
         case 6:
            shoot(mc, "gui-" + round + "-continent-scale");
            if (round == 0) {
               PAGES.clear();
               PAGES.add(page(mc));
               step = 7;
            } else {
               step = 9;
            }
            break;
         case 7:
            LinkedPageScreen screen = (LinkedPageScreen)mc.screen;
            // Runs once per pass with a 5 tick wait while >> is active; each pass scrolls the page
            // down and records its offset before leaving, so the backward walk can test that pages
            // keep their position.
            if (screen.nextButton.active) {
               scrollDown(mc);
               SCROLLS.put(page(mc), screen.getCurrentPage().getScroll());
               click(mc, screen.nextButton, 0.5);
               // Read right after the click, so the list gets the page the click led to.
               PAGES.add(page(mc));
               wait = 5;
            } else {
               log("pages with >>: {}", PAGES);
               if (!PAGES.equals(EXPECTED_PAGES)) {
                  fail(">> goes " + PAGES + ", expected " + EXPECTED_PAGES);
               }

               shoot(mc, "gui-last-page");
               PAGES.clear();
               PAGES.add(page(mc));
               step = 8;
            }
            break;
         case 8:
            LinkedPageScreen back = (LinkedPageScreen)mc.screen;
            // Stops on the first page, when << is disabled, or after 20 entries so a broken link
            // cannot loop forever; the check runs before clicking, so the last entry added is the
            // page finally reached.
            if (page(mc).equals("WorldSettingsPage") || !back.previousButton.active || PAGES.size() >= 20) {
               log("pages with <<: {}, scrolled when left: {}", PAGES, SCROLLS);
               // Starting on the last page, a working << chain ends on WorldSettingsPage, which is
               // exactly the reversed expected list.
               if (!PAGES.equals(Lists.reverse(EXPECTED_PAGES))) {
                  fail("<< goes " + PAGES + ", expected " + Lists.reverse(EXPECTED_PAGES));
               }

               int scale = preset(mc).world().continent.continentScale;
               if (scale != expectedScale) {
                  fail("the continent scale was lost on the way through the pages: " + scale + ", set " + expectedScale);
               }

               step = 9;
               break;
            }

            click(mc, back.previousButton, 0.5);
            PAGES.add(page(mc));
            double scroll = back.getCurrentPage().getScroll();
            double was = SCROLLS.getOrDefault(page(mc), 0.0);
            // Allows up to one unit of difference: left at 120.0 and found at 120.6 passes, found
            // at 0 fails; a page never recorded counts as left at 0.
            if (Math.abs(scroll - was) > 1.0) {
               fail("<< to " + page(mc) + " is scrolled to " + (int)scroll + ", it was left at " + (int)was);
            }

            wait = 5;
            break;
         case 9:
            click(mc, ((LinkedPageScreen)mc.screen).doneButton, 0.5);
            timeout = 600;
            next(20);
            break;
         case 10:
            // Polls every tick until the create-world screen holds the edited scale or the 600
            // tick timeout runs out.
            Optional<Preset> applied = appliedPreset(mc);
            int scale = applied.map(p -> p.world().continent.continentScale).orElse(-1);
            if (mc.screen instanceof CreateWorldScreen && scale == expectedScale) {
               log("round {}: the world will use the preset with continent scale {}", round, scale);
               shoot(mc, "gui-" + round + "-applied");
               round++;
               // After round 0 this returns to step 1 to run the editor again; after round 1 it
               // goes on to world creation. A timeout below advances the round the same way, so a
               // failed round 0 still runs round 1.
               step = round == 1 ? 1 : 11;
               wait = 20;
               break;
            }

            if (--timeout <= 0) {
               fail("round " + round + ": the preset screen's Done did not apply the edited preset: "
                  + (applied.isPresent() ? "continent scale " + scale + ", set " + expectedScale : "no ReTerraForged preset")
                  + ", screen " + name(mc.screen));
               round++;
               step = round == 1 ? 1 : 11;
               wait = 20;
            }
            break;
         case 11:
            if (!click(mc, w -> hasKey(w, "selectWorld.create") && w.active, 0.5)) {
               fail("no Create New World button on " + name(mc.screen));
            }

            timeout = 2400;
            next(20);
            break;
         case 12:
            if (mc.player == null) {
               // While no player exists, any confirmation screen is logged and passed to
               // RTFClientTest.confirm once every 20 timeout ticks.
               if (mc.screen instanceof ConfirmScreen confirm && timeout % 20 == 0) {
                  log("{}: {}", name(mc.screen), confirm.getTitle().getString());
                  RTFClientTest.confirm(mc.screen);
               }

               if (--timeout <= 0) {
                  fail("the new world did not load: " + name(mc.screen));
                  finish(mc);
               }
               // Returning without next keeps step 12 polling each tick until the player appears
               // or 2400 ticks pass.
               return;
            }
      
            MinecraftServer server = mc.getSingleplayerServer();
            // Runs the checks on the server thread and blocks this tick until they finish, so the
            // level is read on the thread that owns it.
            server.submit(() -> {
               checkWorld(server);
            }).join();

            command(mc, "gamemode spectator");
            command(mc, "time set 6000");
            command(mc, "weather clear");
            // Moves the player 40 blocks up from where it stands and sets yaw 0 and pitch 25, so
            // the view looks slightly down over the terrain.
            command(mc, "tp @s ~ ~40 ~ 0 25");
            // Hides the HUD for the final screenshot; the 500 tick wait gives the terrain time to
            // render first.
            mc.options.hideGui = true;
            next(500);
            break;
         case 13:
            shoot(mc, "gui-world");
            next(20);
            break;
         // Reached after step 13 advances to 14.
         default:
            finish(mc);
      }
   }

   /**
    * Runs on the server thread. It requires the overworld's random state to be an RTFRandomState
    * with a generator context, compares its continent scale to expectedScale and runs the height
    * checks tagged with that scale. It then collects the forest biome's feature ids ending in
    * "trees" or containing "trees_" and requires the list to be exactly the one ReTerraForged
    * forest trees id; any extra tree feature fails, and so does an empty list.
    */
   private static void checkWorld(MinecraftServer server) {
      ServerLevel level = server.overworld();
      if (level.getChunkSource().randomState() instanceof RTFRandomState state && state.generatorContext() != null) {
         int scale = state.preset().world().continent.continentScale;
         log("the new world is built by ReTerraForged, continent scale {}", scale);
         RTFWorldChecks.heights(server, "gui-" + scale);
         if (scale != expectedScale) {
            fail("the new world has continent scale " + scale + ", the preset screen set " + expectedScale);
         }
      } else {
         fail("the new world is not built by ReTerraForged (vanilla generator)");
      }
   
      Biome forest = level.registryAccess().registryOrThrow(Registries.BIOME).get(Biomes.FOREST);
      // Feature holders with no registry key are dropped, because unwrapKey gives an empty
      // Optional for them and Optional::stream removes it.
      List<String> trees = forest.getGenerationSettings().features().stream()
         .flatMap(HolderSet::stream)
         .map(Holder::unwrapKey)
         .flatMap(Optional::stream)
         .map(key -> key.location().toString())
         .filter(id -> id.endsWith("trees") || id.contains("trees_"))
         .toList();

      log("trees in the forest: {}", trees);
      if (!trees.equals(List.of("reterraforged:forest_trees"))) {
         fail("the forest of the new world does not grow ReTerraForged trees: " + trees);
      }
   }

   private static void finish(Minecraft mc) {
      log("{} screenshots, {}", shot, FAILURES.isEmpty() ? "all checks passed" : FAILURES.size() + " failed: " + FAILURES);
      log("done");
      mc.stop();
   }

   /**
    * Moves to the following case and holds it back for the given number of ticks.
    */
   private static void next(int ticks) {
      step++;
      wait = ticks;
   }

   static void fail(String message) {
      FAILURES.add(message);
      RTFCommon.LOGGER.error("[RTF clienttest] FAIL {}", message);
   }

   static void log(String message, Object... args) {
      RTFCommon.LOGGER.info("[RTF clienttest] " + message, args);
   }

   /**
    * Counts requests, not saved files; the callback ignores the result message.
    */
   static void shoot(Minecraft mc, String name) {
      Screenshot.grab(mc.gameDirectory, "rtf-" + name + ".png", mc.getMainRenderTarget(), message -> {
      });
      shot++;
   }

   static String name(@Nullable Screen screen) {
      return screen == null ? "none" : screen.getClass().getSimpleName();
   }

   /**
    * Falls back to the screen's class name when no linked page screen is showing, so failure
    * messages still name what is on screen.
    */
   static String page(Minecraft mc) {
      return mc.screen instanceof LinkedPageScreen screen ? screen.getCurrentPage().getClass().getSimpleName() : name(mc.screen);
   }

   /**
    * Assumes the current page is a PresetEditorPage inside a LinkedPageScreen; anything else
    * throws ClassCastException.
    */
   static Preset preset(Minecraft mc) {
      return ((PresetEditorPage)((LinkedPageScreen)mc.screen).getCurrentPage()).getPreset().getPreset();
   }

   /**
    * Empty when the create-world screen is not showing, the preset registry is missing from the
    * worldgen context, or Preset.KEY is not registered.
    */
   static Optional<Preset> appliedPreset(Minecraft mc) {
      if (mc.screen instanceof CreateWorldScreen screen) {
         return screen.getUiState().getSettings().worldgenLoadContext().lookup(RTFRegistries.PRESET)
            .flatMap(registry -> registry.get(Preset.KEY))
            .map(Holder::value);
      }

      return Optional.empty();
   }

   @Nullable
   private static PresetListPage.PresetEntry selectedPreset(Screen screen) {
      // Only direct children of the screen are searched, not nested containers.
      for (GuiEventListener child : screen.children()) {
         if (child instanceof WidgetList<?> list && list.getSelected() != null && list.getSelected().getWidget() instanceof PresetListPage.PresetEntry entry) {
            return entry;
         }
      }

      return null;
   }

   private static void scrollDown(Minecraft mc) {
      for (GuiEventListener child : mc.screen.children()) {
         if (child instanceof WidgetList<?> list) {
            // Scrolls at the list centre with a negative vertical amount, which scrolls downward.
            mc.screen.mouseScrolled(list.getX() + list.getWidth() / 2.0, list.getY() + list.getHeight() / 2.0, 0.0, -5.0);
            return;
         }
      }
   }

   static boolean hasKey(AbstractWidget widget, String key) {
      // Compares the translation key rather than the shown text, so the match works in any game
      // language.
      return widget.getMessage().getContents() instanceof TranslatableContents contents && contents.getKey().equals(key);
   }

   static boolean startsWith(AbstractWidget widget, String key) {
      // Compares the translated text as a prefix, which matches sliders whose label is followed by
      // their current value.
      return widget.getMessage().getString().startsWith(I18n.get(key));
   }

   static boolean click(Minecraft mc, Predicate<AbstractWidget> predicate, double fraction) {
      AbstractWidget widget = find(mc.screen, predicate);
      if (widget == null) {
         return false;
      }

      click(mc, widget, fraction);
      return true;
   }

   static void click(Minecraft mc, AbstractWidget widget, double fraction) {
      // For a widget at x 100 with width 200, fraction 0.25 gives x 150; y is always the vertical
      // centre.
      double x = widget.getX() + widget.getWidth() * fraction;
      double y = widget.getY() + widget.getHeight() / 2.0;
      log("click {} '{}' at {} {} on {}", widget.getClass().getSimpleName(), widget.getMessage().getString(), (int)x, (int)y, name(mc.screen));
      Screen screen = mc.screen;
      // Move, press and release with button 0, in that order, so widgets that act on release or
      // drag also see a full click.
      screen.mouseMoved(x, y);
      screen.mouseClicked(x, y, 0);
      screen.mouseReleased(x, y, 0);
   }

   @Nullable
   static AbstractWidget find(@Nullable GuiEventListener parent, Predicate<AbstractWidget> predicate) {
      if (parent instanceof ContainerEventHandler container) {
         for (GuiEventListener child : container.children()) {
            if (child instanceof AbstractWidget widget && widget.visible && predicate.test(widget)) {
               return widget;
            }

            AbstractWidget found = find(child, predicate);
            if (found != null) {
               return found;
            }
         }
      }

      return null;
   }

   static void command(Minecraft mc, String command) {
      MinecraftServer server = mc.getSingleplayerServer();
      // Queued on the server thread without waiting, so it runs after this tick; owner permission
      // lets gamemode, time and tp run whether or not cheats are enabled.
      server.execute(() -> {
         ServerPlayer player = server.getPlayerList().getPlayer(mc.player.getUUID());
         server.getCommands().performPrefixedCommand(player.createCommandSourceStack().withPermission(Commands.LEVEL_OWNERS), command);
      });
   }
}
