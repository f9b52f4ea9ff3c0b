/*
 * Builds one skin's slime animations from atlas regions under a directory prefix such as
 * dir/slime_idle. Idle, rare idle, shop idle and wings loop; land, spawn and die play once; jump,
 * special jump and fly stay plain frame arrays. Land is derived from the jump and idle frames, and
 * spawn may reuse land, so the build order matters.
 */
package app.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class SlimeAnimations {
    public Animation<TextureRegion> idle;
    public Animation<TextureRegion> idleRare;
    public Array<TextureRegion> jump;
    public Array<TextureRegion> specialJump;
    public Array<TextureRegion> fly;
    public Animation<TextureRegion> land;
    public Animation<TextureRegion> spawn;
    public Animation<TextureRegion> die;
    public Animation<TextureRegion> shopIdle;
    public Animation<TextureRegion> wings;

    SlimeAnimations(TextureAtlas atlas, String dir) {
        Array<TextureRegion> idleRegions = new Array<>(atlas.findRegions(String.format("%s/slime_idle", dir)));
        // At least two idle frames are required because the land clip below ends on
        // idleRegions.get(1).
        if (idleRegions.size < 2) throw new RuntimeException("Couldn't initialize slime textures: " +
                "directory -> " + dir);

        idle = new Animation<>(0.5f, idleRegions, Animation.PlayMode.LOOP);
        idleRare = new Animation<TextureRegion>(0.5f, atlas.findRegions(String.format("%s/slime_idle_rare", dir)), Animation.PlayMode.LOOP);
        jump = new Array<>(atlas.findRegions(String.format("%s/slime_jump", dir)));
        specialJump = new Array<>(atlas.findRegions(String.format("%s/slime_special_jump", dir)));
        fly = new Array<>(atlas.findRegions(String.format("%s/slime_fly", dir)));

        // Copying before reverse() keeps the jump array's own order; with jump frames j0, j1, j2
        // the land clip is j2, j1, j0, idle frame 1, lasting 0.4 seconds at 0.1 each.
        Array<TextureRegion> landRegions = new Array<>(jump);
        landRegions.reverse();
        landRegions.add(idleRegions.get(1));
        land = new Animation<>(0.1f, landRegions, Animation.PlayMode.NORMAL);

        Array<TextureRegion> spawnRegions = new Array<>(atlas.findRegions(String.format("%s/slime_spawn", dir)));
        // A lone spawn frame is flipped vertically, shown twice, then followed by the land frames,
        // so with four land frames spawn runs six frames or 0.6 seconds; any other count is used
        // as found.
        if (spawnRegions.size == 1) {
            for (TextureRegion region : spawnRegions) region.flip(false, true);
            spawnRegions.addAll(new TextureRegion[]{spawnRegions.get(0)});
            spawnRegions.addAll(landRegions);
        }
        spawn = new Animation<>(0.1f, spawnRegions, Animation.PlayMode.NORMAL);
        die = new Animation<>(0.075f, atlas.findRegions(String.format("%s/slime_die", dir)), Animation.PlayMode.NORMAL);
        Array<? extends TextureRegion> shopIdleRegions = atlas.findRegions(String.format("%s/slime_shop_idle", dir));
        // A skin without shop idle frames shows its normal idle clip in the shop.
        shopIdle = shopIdleRegions.size > 0 ?
                new Animation<TextureRegion>(0.5f, shopIdleRegions, Animation.PlayMode.LOOP) : idle;
        Array<? extends TextureRegion> wingsRegions = atlas.findRegions(String.format("%s/wings", dir));
        wings = new Animation<>(0.15f, wingsRegions, Animation.PlayMode.LOOP);
    }
}
