/*
 * Declares typed preference accessors for the StoreBox library, which supplies the implementation.
 * Methods sharing a key resource read, write or remove the same stored value, and clear empties
 * the whole store.
 */
package com.torvolin.bodyscan.util.sp;

import net.orange_box.storebox.annotations.method.ClearMethod;
import net.orange_box.storebox.annotations.method.DefaultValue;
import net.orange_box.storebox.annotations.method.KeyByResource;
import net.orange_box.storebox.annotations.method.RemoveMethod;

public interface Sp {

    @KeyByResource(2131165294)
    @RemoveMethod
    void removeToken();

    @KeyByResource(2131165294)
    String getToken();

    @KeyByResource(2131165294)
    void setToken(String value);

    @KeyByResource(2131165242)
    boolean getGuide();

    @KeyByResource(2131165242)
    void setGuide(boolean value);

    /**
     * Only this getter declares a default, taken from a boolean resource, which applies while no
     * auto scan value is stored.
     */
    @KeyByResource(2131165241)
    @DefaultValue(2131361799)
    boolean getAutoScan();

    @KeyByResource(2131165241)
    void setAutoScan(boolean value);

    @KeyByResource(2131165241)
    @RemoveMethod
    void removeAutoScan();

    @ClearMethod
    void clear();
}
