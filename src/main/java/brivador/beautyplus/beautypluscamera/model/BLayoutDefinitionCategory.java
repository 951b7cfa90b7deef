package brivador.beautyplus.beautypluscamera.model;

import java.util.ArrayList;

/**
 * A group of layouts (BLayoutDefinition) for one photo count.
 */
public class BLayoutDefinitionCategory {
    /**
     * BLayoutDefinition objects, in the order layouts.json lists them.
     */
    public ArrayList layouts = new ArrayList();
}
