package app.animation;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;

public class SlimeAnimations {
    public a_2<n> idle;
    public a_2<n> idleRare;
    public com.badlogic.gdx.utils.a_2<n> jump;
    public com.badlogic.gdx.utils.a_2<n> specialJump;
    public com.badlogic.gdx.utils.a_2<n> fly;
    public a_2<n> land;
    public a_2<n> spawn;
    public a_2<n> die;
    public a_2<n> shopIdle;
    public a_2<n> wings;

    /**
     * dir is the atlas prefix for one skin, and each region name is dir plus a fixed suffix, e.g.
     * "moon_shard/slime_idle".
     */
    SlimeAnimations(m atlas, String dir) {
        com.badlogic.gdx.utils.a_2<n> idleRegions = new com.badlogic.gdx.utils.a_2<>(atlas.v(String.format("%s/slime_idle", dir)));
        // At least two idle frames are required because idleRegions.get(1) is used below for the
        // landing sequence.
        if (idleRegions.c < 2) throw new RuntimeException("Couldn't initialize slime textures: " +
                "directory -> " + dir);

        // Frame durations are in seconds. At 0.5 per frame, a two-frame idle loop lasts 1 second.
        idle = new a_2<>(0.5f, idleRegions, a_2.b_2.LOOP);
        idleRare = new a_2<n>(0.5f, atlas.v(String.format("%s/slime_idle_rare", dir)), a_2.b_2.LOOP);
        jump = new com.badlogic.gdx.utils.a_2<>(atlas.v(String.format("%s/slime_jump", dir)));
        specialJump = new com.badlogic.gdx.utils.a_2<>(atlas.v(String.format("%s/slime_special_jump", dir)));
        fly = new com.badlogic.gdx.utils.a_2<>(atlas.v(String.format("%s/slime_fly", dir)));

        // The copy lets the calls below leave jump itself unchanged.
        com.badlogic.gdx.utils.a_2<n> landRegions = new com.badlogic.gdx.utils.a_2<>(jump);
        landRegions.w();
        landRegions.b(idleRegions.get(1));
        land = new a_2<>(0.1f, landRegions, a_2.b_2.NORMAL);

        com.badlogic.gdx.utils.a_2<n> spawnRegions = new com.badlogic.gdx.utils.a_2<>(atlas.v(String.format("%s/slime_spawn", dir)));
        // Only a spawn entry with exactly one frame is rebuilt, from that frame followed by
        // landRegions.
        if (spawnRegions.c == 1) {
            for (n region : spawnRegions) region.a(false, true);
            spawnRegions.f(new n[]{spawnRegions.get(0)});
            spawnRegions.c(landRegions);
        }
        spawn = new a_2<>(0.1f, spawnRegions, a_2.b_2.NORMAL);
        die = new a_2<>(0.075f, atlas.v(String.format("%s/slime_die", dir)), a_2.b_2.NORMAL);
        com.badlogic.gdx.utils.a_2<? extends n> shopIdleRegions = atlas.v(String.format("%s/slime_shop_idle", dir));
        // Skins without shop idle frames reuse idle, so shopIdle is never built from an empty
        // frame list.
        shopIdle = shopIdleRegions.c > 0 ?
                new a_2<n>(0.5f, shopIdleRegions, a_2.b_2.LOOP) : idle;
        com.badlogic.gdx.utils.a_2<? extends n> wingsRegions = atlas.v(String.format("%s/wings", dir));
        wings = new a_2<>(0.15f, wingsRegions, a_2.b_2.LOOP);
    }
}
