// Stand-in for the loader's Dist: the two sides a mod class can be loaded on.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
