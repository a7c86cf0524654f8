// Stand-in for Minecraft's commands: tp, time set, weather, gamemode and gamerule.
package net.minecraft.commands;

import org.slf4j.*;

import net.minecraft.server.level.*;

public class Commands {
	public static final int LEVEL_OWNERS = 4;
	private static final Logger LOGGER = LoggerFactory.getLogger(Commands.class);

	public void performPrefixedCommand(CommandSourceStack source, String command) {
		// A leading slash is not stripped, though Minecraft's performPrefixedCommand strips one.
		String[] args = command.split(" ");
		ServerPlayer player = source.player;
		ServerLevel level = player.level;
		switch (args[0]) {
			case "tp" -> {
				player.x = coordinate(args[2], player.x);
				player.y = coordinate(args[3], player.y);
				player.z = coordinate(args[4], player.z);
				if (args.length > 6) {
					player.yRot = (float)coordinate(args[5], player.yRot);
					player.xRot = (float)coordinate(args[6], player.xRot);
				}
			}
			case "time" -> level.dayTime = Long.parseLong(args[2]);
			case "weather" -> level.raining = !args[1].equals("clear");
			case "gamemode" -> player.gameMode = args[1];
			case "gamerule" -> level.gameRules.put(args[1], args[2]);
			// Only logged here; Minecraft sends the error to the source.
			default -> LOGGER.error("Unknown or incomplete command: {}", command);
		}
	}

	private static double coordinate(String arg, double current) {
		return arg.startsWith("~") ? current + (arg.length() > 1 ? Double.parseDouble(arg.substring(1)) : 0.0) : Double.parseDouble(arg);
	}
}
