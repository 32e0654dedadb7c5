// Stand-in for Fabric Loader's common mod entrypoint.
package net.fabricmc.api;

public interface ModInitializer { void onInitialize(); }
