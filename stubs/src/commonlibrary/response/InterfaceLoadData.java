package commonlibrary.response;

// Stand-in for the maker's commonlibrary InterfaceLoadData: receives a model's reply bean.
public interface InterfaceLoadData {
    void loadNetData(Object response, int action);
}
