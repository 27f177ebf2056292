// Bukkit stand-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionEffect;

public class Monster extends Entity {
    public final List<PotionEffect> effects = new ArrayList<>();
    private Entity target;

    public Entity getTarget() { return target; }
    public void setTarget(Entity target) { this.target = target; }
    /**
     * Every effect is appended, so one type can repeat; a Bukkit entity keeps one active effect
     * per type.
     */
    public void addPotionEffect(PotionEffect effect) { effects.add(effect); }
}
