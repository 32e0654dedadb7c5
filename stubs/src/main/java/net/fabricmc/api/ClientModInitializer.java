// Stand-in for Fabric Loader's client mod entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer { void onInitializeClient(); }
