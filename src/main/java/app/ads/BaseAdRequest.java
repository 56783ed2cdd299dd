/*
 * Abstract model base that fills every BaseModel constructor argument with null or zero.
 */
package app.ads;

import model.BaseModel;

public abstract class BaseAdRequest extends BaseModel {
    protected BaseAdRequest() {
        super(null, null, 0, null, null);
    }
}
