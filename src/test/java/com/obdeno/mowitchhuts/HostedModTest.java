package com.obdeno.mowitchhuts;

import example.Host;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the mod once, as the example host does, and puts the server config back to its defaults
 * after each test.
 */
public abstract class HostedModTest {
    @BeforeAll
    static void startMod() throws Exception {
        Host.start();
    }

    @AfterEach
    void resetConfig() {
        MoWitchHutsConfig.SERVER_SPEC.getValues().values().forEach(value -> Host.setConfig(value.path, String.valueOf(value.defaultValue)));
    }
}
