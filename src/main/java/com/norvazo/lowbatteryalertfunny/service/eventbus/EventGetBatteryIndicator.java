/*
 * Carries one battery reading from the receiver to EventBus subscribers, in raw BatteryManager
 * units: temperature in tenths of a degree and voltage in millivolts.
 */
package com.norvazo.lowbatteryalertfunny.service.eventbus;

public class EventGetBatteryIndicator {
    public int temp;
    public int health;
    public int vol;
    public String tech;
    public int level;

    public EventGetBatteryIndicator(int temp, int health, int vol, String tech, int level){
        this.temp = temp;
        this.health = health;
        this.vol = vol;
        this.tech = tech;
        this.level = level;
    }

    public EventGetBatteryIndicator(){

    }
}
