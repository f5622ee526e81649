/*
 * Holds a model's name, base model and type, and defines value equality over exactly those three
 * fields, so any two RemoteModel instances with matching fields compare equal and hash alike
 * whatever their concrete subclass. toString builds a labelled text of the same three fields
 * through a helper object.
 */
package app.remotemodel;

import common.EqualityUtils;

import com.google.android.gms.internal.mlkit_common.m_2;
import com.google.android.gms.internal.mlkit_common.n_2;
import com.google.mlkit.common.sdkinternal.ModelType;
import com.google.mlkit.common.sdkinternal.model.BaseModel;

import java.util.EnumMap;
import java.util.Map;

public abstract class RemoteModel {
    /**
     * Both maps are EnumMaps keyed by the BaseModel constants and are shared by all instances
     * because they are static.
     */
    private static final Map modelRegistry = new EnumMap<>(BaseModel.class);
    public static final Map cachedModels = new EnumMap<>(BaseModel.class);
    private String modelName;
    private BaseModel baseModel;
    private ModelType modelType;

    protected RemoteModel(String modelName, BaseModel baseModel, ModelType modelType) {
        this.modelName = modelName;
        this.baseModel = baseModel;
        this.modelType = modelType;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof RemoteModel)) {
            return false;
        } else {
            RemoteModel remoteModel = (RemoteModel)object;
            // All three fields must match; keep this list in step with hashCode, which hashes the
            // same three fields.
            return EqualityUtils.equal(this.modelName, remoteModel.modelName) && EqualityUtils.equal(this.baseModel, remoteModel.baseModel) && EqualityUtils.equal(this.modelType, remoteModel.modelType);
        }
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal models always give equal hash
        // codes.
        return EqualityUtils.hashOf(this.modelName, this.baseModel, this.modelType);
    }

    @Override
    public String toString() {
        m_2 toStringHelper = n_2.a("RemoteModel");
        toStringHelper.a("modelName", this.modelName);
        toStringHelper.a("baseModel", this.baseModel);
        toStringHelper.a("modelType", this.modelType);
        return toStringHelper.toString();
    }
}
