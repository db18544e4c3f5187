/*
 * Groups a device's memory, internal storage and a growing list of external storages, all created
 * by the constructor.
 */
package com.letv.tracker.env;

import java.util.ArrayList;
import java.util.List;

public class Storage {

    private List<ExternalStorage> exterStorage;
    
    private Memory memory;
    
    private InnerStorage innerStorage;
    
    /**
     * Package-private, so only classes in this package, such as Hardware, can create one.
     */
    Storage() {
        exterStorage = new ArrayList<ExternalStorage>();
        memory = new Memory();
        innerStorage = new InnerStorage();
    }

    public void addExternalStorage(ExternalStorage storage) {
        exterStorage.add(storage);
    }
    
    public List<ExternalStorage> getExternalStorage() {
        return exterStorage;
    }

    public Memory getMemory() {
        return memory;
    }
    
    public InnerStorage getInnerStorage() {
        return innerStorage;
    }

}
