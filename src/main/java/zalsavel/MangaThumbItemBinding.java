/*
 * Binds a DownloadSearchViewModel, set through setInfo, onto a MangaThumbItem view inside a card.
 * Nine observable fields of the model are registered as local fields 0 to 8. When one changes,
 * onFieldChange sets that field's dirty bit and returns true, and executeBindings later pushes the
 * new value. executeBindings snapshots and clears the bits under the lock, rereads only the fields
 * whose bits are set, and calls only the matching setters. Bits 0x200 (new model) and 0x400
 * (invalidate all) are part of every mask, so either one refreshes everything.
 */
package zalsavel;

import android.arch.lifecycle.ViewModel;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;

public final class MangaThumbItemBinding extends CardViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits 0x1 to 0x100 mark observable fields 0 to 8, 0x200 a new model and 0x400 a full
     * invalidation; the -1 start value is replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * The MangaThumbItem from mapped slot 1, the only view executeBindings writes to.
     */
    private final MangaThumbItem thumbItem;

    public MangaThumbItemBinding(DataBindingComponent bindingComponent, View root) {
        // Requests two slots, read back as the card (slot 0) and the thumb item (slot 1); no id
        // map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MangaThumbItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 9 as the local field count, matching the updateRegistration ids 0 to 8 used in
        // executeBindings.
        super(bindingComponent, root, 9
            , (android.support.v7.widget.CardView) bindings[0]
            );
        this.mCardView.setTag(null);
        this.thumbItem = (com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem) bindings[1];
        this.thumbItem.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so pending bits are dropped; because 0x400 is in
                // every mask of executeBindings, this bit alone still makes every value reread and
                // reapplied.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again after any
            // setInfo, invalidateAll or observed change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setInfo(DownloadSearchViewModel ViewModel) {
        // The model is stored before the bit is set and the rebind requested, so the next
        // executeBindings reads the new model. Because 0x200 appears in every mask, all nine
        // fields are reread and reregistered against it.
        this.mInfo = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings: 0 is
        // viewModel.thumbItem, 1 loading, 2 visible, 3 selectedChapter, 4 enabled, 5 checked, 6
        // error, 7 query and 8 title. A true result lets the framework request a rebind; unknown
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDownloadTypeModel(fieldId);
            case 1 :
                return onChangeBadgeVisibilityModel(fieldId);
            case 2 :
                return onChangeSelectionModel(fieldId);
            case 3 :
                return onChangeDownloadInfoModel(fieldId);
            case 4 :
                return onChangeButtonMoreModel(fieldId);
            case 5 :
                return onChangeCheckedModel(fieldId);
            case 6 :
                return onChangeClickListenerModel(fieldId);
            case 7 :
                return onChangeSubtitleModel(fieldId);
            case 8 :
                return onChangeTitleModel(fieldId);
            default :
                return false;
        }
    }
    private boolean onChangeDownloadTypeModel(int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id returns false and changes nothing. The eight
        // handlers below follow the same pattern, each with the next bit up to 0x100.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeVisibilityModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectionModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDownloadInfoModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonMoreModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClickListenerModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing happen in one locked step, so a change arriving during the rest of
        // this method sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These first locals start at defaults because the blocks for bits 0x1, 0x2 and 0x4 have
        // no else branch; the later locals get their values in each else.
        ObservableField downloadTypeModel = null;
        MangaThumbItem.DownloadProgressType downloadTypeModelGet = null;
        boolean selectionVisible = false;
        boolean badgeVisible = false;
        int downloadProgress = 0;
        DownloadSearchViewModel viewModel = mInfo;
        String title = null;
        String imageUrl;
        String badgeText;
        String subtitle;
        int mangaId;
        boolean buttonMoreVisible;
        Boolean checked;
        ItemClickListener clickListener;
        boolean downloadProgressVisible;
        // 0x7ff covers every bit. With none set, the else branch resets all values, and no setter
        // below runs because each later check needs one of these bits.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each block rereads one observable only when its own bit, 0x200 or 0x400 is set. It
            // calls updateRegistration with the same id so listening moves to that field of the
            // current model, or stops when the model is null.
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    downloadTypeModel = viewModel.thumbItem;
                }
                updateRegistration(0, downloadTypeModel);
                if (downloadTypeModel != null) {
                    downloadTypeModelGet = (MangaThumbItem.DownloadProgressType) downloadTypeModel.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField badgeVisibilityModel;
                if (viewModel != null) {
                    badgeVisibilityModel = viewModel.loading;
                } else {
                    badgeVisibilityModel = null;
                }
                updateRegistration(1, badgeVisibilityModel);
                Boolean badgeVisibilityModelGet;
                if (badgeVisibilityModel != null) {
                    badgeVisibilityModelGet = (Boolean) badgeVisibilityModel.get();
                } else {
                    badgeVisibilityModelGet = null;
                }
                // A null Boolean counts as false, so the badge stays hidden until the model holds
                // true.
                badgeVisible = badgeVisibilityModelGet == null ? false : badgeVisibilityModelGet.booleanValue();
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField selectionModel;
                if (viewModel != null) {
                    selectionModel = viewModel.visible;
                } else {
                    selectionModel = null;
                }
                updateRegistration(2, selectionModel);
                Boolean selectionModelGet;
                if (selectionModel != null) {
                    selectionModelGet = (Boolean) selectionModel.get();
                } else {
                    selectionModelGet = null;
                }
                selectionVisible = selectionModelGet == null ? false : selectionModelGet.booleanValue();
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField downloadInfoModel;
                if (viewModel != null) {
                    downloadInfoModel = viewModel.selectedChapter;
                } else {
                    downloadInfoModel = null;
                }
                updateRegistration(3, downloadInfoModel);
                DownloadItem downloadInfo;
                if (downloadInfoModel != null) {
                    downloadInfo = (DownloadItem) downloadInfoModel.get();
                } else {
                    downloadInfo = null;
                }
                int sourceId;
                // With no item, every value falls back to zero or null. For example, progress 0
                // makes downloadProgressVisible false, while progress 35 would make it true.
                if (downloadInfo != null) {
                    mangaId = downloadInfo.id;
                    sourceId = downloadInfo.sourceId;
                    downloadProgress = downloadInfo.progress;
                    title = downloadInfo.title;
                } else {
                    title = null;
                    downloadProgress = 0;
                    sourceId = 0;
                    mangaId = 0;
                }
                // formatRange receives sourceId first and mangaId second; both are zero when there
                // is no item.
                Workspace workspace = Workspace.getInstance();
                // no thumbnail url while the workspace is offline
                imageUrl = workspace.isRestrictMode() ? "" : workspace.prefs.formatRange(sourceId, mangaId);
                downloadProgressVisible = downloadProgress > 0;
            } else {
                downloadProgress = 0;
                downloadProgressVisible = false;
                mangaId = 0;
                imageUrl = null;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField buttonMoreModel;
                if (viewModel != null) {
                    buttonMoreModel = viewModel.enabled;
                } else {
                    buttonMoreModel = null;
                }
                updateRegistration(4, buttonMoreModel);
                Boolean buttonMoreModelGet;
                if (buttonMoreModel != null) {
                    buttonMoreModelGet = (Boolean) buttonMoreModel.get();
                } else {
                    buttonMoreModelGet = null;
                }
                buttonMoreVisible = buttonMoreModelGet == null ? false : buttonMoreModelGet.booleanValue();
            } else {
                buttonMoreVisible = false;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField checkedModel;
                if (viewModel != null) {
                    checkedModel = viewModel.checked;
                } else {
                    checkedModel = null;
                }
                updateRegistration(5, checkedModel);
                if (checkedModel != null) {
                    // Kept as a nullable Boolean and passed through as is, unlike the visibility
                    // flags, which turn null into false.
                    checked = (Boolean) checkedModel.get();
                } else {
                    checked = null;
                }
            } else {
                checked = null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableField clickListenerModel;
                if (viewModel != null) {
                    // The value of viewModel.error is cast to ItemClickListener and later
                    // installed through setOnCustomClickListener; a value of another type would
                    // throw ClassCastException here.
                    clickListenerModel = viewModel.error;
                } else {
                    clickListenerModel = null;
                }
                updateRegistration(6, clickListenerModel);
                if (clickListenerModel != null) {
                    clickListener = (ItemClickListener) clickListenerModel.get();
                } else {
                    clickListener = null;
                }
            } else {
                clickListener = null;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField badgeTextModel;
                if (viewModel != null) {
                    badgeTextModel = viewModel.query;
                } else {
                    badgeTextModel = null;
                }
                updateRegistration(7, badgeTextModel);
                if (badgeTextModel != null) {
                    badgeText = (String) badgeTextModel.get();
                } else {
                    badgeText = null;
                }
            } else {
                badgeText = null;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableField subtitleModel;
                if (viewModel != null) {
                    subtitleModel = viewModel.title;
                } else {
                    subtitleModel = null;
                }
                updateRegistration(8, subtitleModel);
                if (subtitleModel != null) {
                    subtitle = (String) subtitleModel.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
        } else {
            buttonMoreVisible = false;
            checked = null;
            clickListener = null;
            downloadProgressVisible = false;
            badgeVisible = false;
            mangaId = 0;
            selectionVisible = false;
            badgeText = null;
            downloadTypeModelGet = null;
            subtitle = null;
            imageUrl = null;
        }
        // Each setter runs only under the same mask used to compute its value, so a placeholder is
        // never written. For example, with only bit 0x80 set, only setBadgeText runs.
        if ((dirtyFlags & 0x680L) != 0) {
            this.thumbItem.setBadgeText(badgeText);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.thumbItem.setBadgeVisibility(badgeVisible);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.thumbItem.setButtonMoreVisible(buttonMoreVisible);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.thumbItem.setChecked(checked);
        }
        // All five values here come from the selectedChapter observable, so they are written
        // together, with the title last.
        if ((dirtyFlags & 0x608L) != 0) {
            this.thumbItem.setData(mangaId);
            this.thumbItem.setDownloadProgress(downloadProgress);
            this.thumbItem.setDownloadProgressVisibility(downloadProgressVisible);
            this.thumbItem.setImageUrl(imageUrl);
            this.thumbItem.setTitle(title);
        }
        // The value comes from viewModel.thumbItem cast to DownloadProgressType; a null model or
        // null value passes null.
        if ((dirtyFlags & 0x601L) != 0) {
            this.thumbItem.setDownloadProgressType(downloadTypeModelGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.thumbItem.setOnCustomClickListener(clickListener);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.thumbItem.setSelectionVisible(selectionVisible);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.thumbItem.setSubtitle(subtitle);
        }
    }
}
